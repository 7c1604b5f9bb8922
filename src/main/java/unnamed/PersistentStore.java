/*
 * Keeps a Hashtable of typed values and persists it as record 1 of the RMS record store named by
 * name. The record holds an int count, then for each entry a tag byte (0 Byte, 1 Short, 2 Integer,
 * 3 Long, 4 String, 5 Character), a UTF key and the value. load rebuilds values from that record,
 * and save writes it back when dirty is set. The no-argument constructor leaves name and values
 * null.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class PersistentStore
{
    private String name;
    /**
     * putString sets it, and so does load for each non-string entry. save writes only while it is
     * true and never clears it, so each later save writes again.
     */
    private boolean dirty;
    /**
     * Keys must be Strings, because save casts each one.
     */
    public Hashtable values;

    /**
     * Loads at once; if the store does not exist, openRecordStore throws, load returns false, and
     * values stays the empty table made here.
     */
    public PersistentStore(String name)
    {
        this.name = name;
        this.values = new Hashtable();
        this.load();
    }

    public PersistentStore()
    {
    }

    /**
     * Returns false if the store is missing, record 1 cannot be read, or the data ends early.
     * values is replaced only after the count is read, so a failure after that leaves a partly
     * filled table, and dirty keeps whatever the read entries set.
     */
    public final boolean load()
    {
        RecordStore db = null;
        DataInputStream stream = null;
        try
        {
            db = RecordStore.openRecordStore(this.name, false);
            byte[] data = db.getRecord(1);
            stream = new DataInputStream(new ByteArrayInputStream(data));
            int count = stream.readInt();
            this.values = new Hashtable(count);
            for (int index = 0; index < count; index++)
            {
                // An unknown tag consumes only its tag byte; no key or value is read for it.
                switch (stream.readByte())
                {
                case 0: 
                {
                    // Java evaluates arguments left to right, so the key is read before the value,
                    // the same order save writes them.
                    this.values.put(stream.readUTF(), (new Byte(stream.readByte())));
                    this.dirty = true;
                    break;
                }
                case 1: 
                {
                    this.values.put(stream.readUTF(), (new Short(stream.readShort())));
                    this.dirty = true;
                    break;
                }
                case 2: 
                {
                    this.values.put(stream.readUTF(), (new Integer(stream.readInt())));
                    this.dirty = true;
                    break;
                }
                case 3: 
                {
                    this.values.put(stream.readUTF(), (new Long(stream.readLong())));
                    this.dirty = true;
                    break;
                }
                case 4: 
                {
                    // Goes through putString, which sets dirty just like the other cases.
                    this.putString(stream.readUTF(), stream.readUTF());
                    break;
                }
                case 5: 
                {
                    this.values.put(stream.readUTF(), (new Character(stream.readChar())));
                    this.dirty = true;
                }
                }
            }
        }
        catch (IOException e)
        {
            return false;
        }
        catch (RecordStoreException e)
        {
            return false;
        }
        finally
        {
            // Runs on every path, including the early returns, and closes the stream and then the
            // store. Close failures are printed, not returned.
            try
            {
                if (stream != null)
                {
                    stream.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            try
            {
                if (db != null)
                {
                    db.closeRecordStore();
                }
            }
            catch (RecordStoreException e)
            {
                e.printStackTrace();
            }
        }
        // Reached only on success, after the entry cases set dirty. Clearing it here means a
        // freshly loaded table is not written back by save.
        this.dirty = false;
        return true;
    }

    public final void putString(String key, String value)
    {
        this.values.put(key, value);
        this.dirty = true;
    }

    /**
     * Does nothing unless dirty. Open, write and close failures are printed, not thrown.
     */
    public final void save()
    {
        if (!this.dirty)
        {
            return;
        }
        RecordStore db = null;
        DataOutputStream stream = null;
        try
        {
            // The single record always holds every entry. It is written over in place, so a store
            // that cannot be opened or written keeps the entries saved before. In a newly created
            // store, the first addRecord gets ID 1, which is the record load reads.
            db = RecordStore.openRecordStore(this.name, true);
            ByteArrayOutputStream container = new ByteArrayOutputStream();
            stream = new DataOutputStream(container);
            // Writes the layout load expects: the count first, then for each entry a tag, the key
            // and the value.
            stream.writeInt(this.values.size());
            Enumeration keys = this.values.keys();
            while (keys.hasMoreElements())
            {
                String key = (String)keys.nextElement();
                Object value = this.values.get(key);
                // These tag numbers must match the case labels in load.
                if (value instanceof Byte)
                {
                    stream.writeByte(0);
                    stream.writeUTF(key);
                    stream.writeByte((((Byte)value).byteValue()));
                    continue;
                }
                if (value instanceof Short)
                {
                    stream.writeByte(1);
                    stream.writeUTF(key);
                    stream.writeShort((((Short)value).shortValue()));
                    continue;
                }
                if (value instanceof Integer)
                {
                    stream.writeByte(2);
                    stream.writeUTF(key);
                    stream.writeInt((((Integer)value).intValue()));
                    continue;
                }
                if (value instanceof Long)
                {
                    stream.writeByte(3);
                    stream.writeUTF(key);
                    stream.writeLong((((Long)value).longValue()));
                    continue;
                }
                if (value instanceof String)
                {
                    stream.writeByte(4);
                    stream.writeUTF(key);
                    // writeUTF throws UTFDataFormatException, an IOException, when the encoded
                    // string is longer than 65535 bytes. The catch below prints it, and nothing is
                    // stored.
                    stream.writeUTF((String)value);
                    continue;
                }
                // Values of any type other than the six above are skipped.
                if (!(value instanceof Character))
                {
                    continue;
                }
                stream.writeByte(5);
                stream.writeUTF(key);
                stream.writeChar((((Character)value).charValue()));
            }
            byte[] data = container.toByteArray();
            if (db.getNumRecords() == 0)
            {
                db.addRecord(data, 0, data.length);
            }
            else
            {
                // If the store has records but none with ID 1, setRecord throws
                // InvalidRecordIDException, a RecordStoreException, which is printed below.
                db.setRecord(1, data, 0, data.length);
            }
        }
        catch (RecordStoreException e)
        {
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if (stream != null)
                {
                    stream.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            try
            {
                if (db != null)
                {
                    db.closeRecordStore();
                }
            }
            catch (RecordStoreException e)
            {
                e.printStackTrace();
            }
        }
    }
}
