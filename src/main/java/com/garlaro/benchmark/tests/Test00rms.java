/*
 * Measures the device record store (RMS). execute times writing, reading and deleting one record
 * of 7, 31, 127 and 255 KB, reads the single-store limit and the free size, times up to 127
 * create/delete cycles of a store, and runs a record add/delete test on a shared store.
 * runSizeTest fills the recordData buffer and the recordStore field, and on any failure sets all
 * three speeds for that size to "-1" and closes and deletes its store. The set*Speed helpers send
 * a formatted value to the field for one size, and lookup returns those fields by tag.
 */
package com.garlaro.benchmark.tests;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;

import unnamed.BenchmarkScreen;
import unnamed.BenchmarkTest;
import unnamed.RmsRecordTest;
import unnamed.ScanvasDriver;

/**
 *  The Class Test00rms.
 */
public class Test00rms extends BenchmarkScreen {

	/**
	 * lookup returns these strings, and each stays null until the step that sets it has run;
	 * failed timing steps store "-1".
	 */
	private String k7WriteSpeed, k7ReadSpeed, k7DeleteSpeed, // RMS save / read /
	k31WriteSpeed, k31ReadSpeed, // delete information
	k31DeleteSpeed, k127WriteSpeed, k127ReadSpeed, k127DeleteSpeed, k255WriteSpeed,
	k255ReadSpeed, k255DeleteSpeed, isShared, // RMS limits
	sizeAvailable, largeNumRecordStoresCreated, // and write test
	recordStoreCreationSpeed, // information.
	recordStoreDeleteSpeed, recordCreationSpeed, recordDeleteSpeed;
	
	private byte recordData[]; // Buffer of the size under test, every 100th byte marked.
	
	private RecordStore recordStore; // Default stores recorded 7, 31, 127 and 255KB.
	
	public RecordStore recordsStore; // used for testing the actual handling of the record storage areas. 

	/**
	 * Instantiates a new test00rms.
	 */
	public Test00rms() {

	}

	/* (non-Javadoc)
	 *  * @see unnamed.BenchmarkScreen#lookup(java.lang.String)
	 */
	public final String lookup(String aTag) {

		// Tags are checked one by one with equals, so unknown tags return null and a null aTag
		// throws NullPointerException.
		if (aTag.equals("k7speedWrite"))
			return k7WriteSpeed;
		if (aTag.equals("k7speedRead"))
			return k7ReadSpeed;
		if (aTag.equals("k7speedDelete"))
			return k7DeleteSpeed;
		if (aTag.equals("k31speedWrite"))
			return k31WriteSpeed;
		if (aTag.equals("k31speedRead"))
			return k31ReadSpeed;
		if (aTag.equals("k31speedDelete"))
			return k31DeleteSpeed;
		if (aTag.equals("k127speedWrite"))
			return k127WriteSpeed;
		if (aTag.equals("k127speedRead"))
			return k127ReadSpeed;
		if (aTag.equals("k127speedDelete"))
			return k127DeleteSpeed;
		if (aTag.equals("k255speedWrite"))
			return k255WriteSpeed;
		if (aTag.equals("k255speedRead"))
			return k255ReadSpeed;
		if (aTag.equals("k255speedDelete"))
			return k255DeleteSpeed;
		if (aTag.equals("isShared"))
			return isShared;
		if (aTag.equals("sizeAvailable"))
			return sizeAvailable;
		if (aTag.equals("largeNumRecordStoresCreated"))
			return largeNumRecordStoresCreated;
		if (aTag.equals("recordStoreCreationSpeed"))
			return recordStoreCreationSpeed;
		if (aTag.equals("recordStoreDeleteSpeed"))
			return recordStoreDeleteSpeed;
		if (aTag.equals("recordCreationSpeed"))
			return recordCreationSpeed;
		if (aTag.equals("recordDeleteSpeed"))
			return recordDeleteSpeed;
		return null;
	}

	/**
	 * Retrieews sizes / limits / speeds for RMS operations. This method runs basic 
	 * RMS size calculation tests and query RMS limits.
	 */
	public final void execute () {

		// Default sections:
		runSizeTest(7);
		// Sizes run one after another, and each call deletes its own "k<size>" store at the end,
		// so stores from earlier sizes take no space during later ones.
		runSizeTest(31);
		runSizeTest(127);
		runSizeTest(255);
		// Limit tests:
		showMessage("Limits", "Single RecordStore limit");
		// The value from getSingleStoreLimit is stored under isShared as its decimal string.
		isShared = Integer.toString(ScanvasDriver.getSingleStoreLimit());
		showMessage("Sizes", "Checking RMS size");
		try {
			
			// A temporary store is created only to ask how many bytes it could still take, then
			// closed and deleted. Any RecordStoreException here sets sizeAvailable to -1, even one
			// thrown by close or delete after the size was read.
			RecordStore sizeStore = RecordStore.openRecordStore("sizeAvailable", true);
			sizeAvailable = Integer.toString(sizeStore.getSizeAvailable());
			sizeStore.closeRecordStore();
			RecordStore.deleteRecordStore("sizeAvailable");
			
		}
		catch (RecordStoreException e) {
			
			sizeAvailable = "-1";
			
		}
		showProgress("Sizes", "Creating many RecordStores");
		// i is declared outside the loop so that its value survives the exception.
		long deleteSum = 0, createSum = 0;
		int i = 0;
		try {
			
			// 127 create/close/delete cycles on one name, with open time summed in createSum and
			// delete time in deleteSum. On an exception, i keeps the index of the failed cycle, so
			// it counts only completed cycles.
			for (i = 0; i < 127; ++i) {
				
				long ct = System.currentTimeMillis();
				RecordStore r = RecordStore.openRecordStore("__num__", true);
				createSum += System.currentTimeMillis() - ct;
				r.closeRecordStore();
				ct = System.currentTimeMillis();
				RecordStore.deleteRecordStore("__num__");
				deleteSum += System.currentTimeMillis() - ct;
				// Progress runs from 0 to 99 in this loop, because the last cycle gives 126 * 100
				// / 127 = 99.
				setProgress(i * 100 / 127);

			}
			
		}
		catch (RecordStoreException e) {
			
		}
		largeNumRecordStoresCreated = Integer.toString(i);
		// With zero completed cycles the averages would divide by zero, so both are reported as -1
		// instead.
		if (i == 0) {
			
			recordStoreCreationSpeed = "-1";
			recordStoreDeleteSpeed = "-1";
			
		}
		else {
			
			// Average per cycle: a createSum of 254 ms over 127 cycles gives 2.0.
			recordStoreCreationSpeed = BenchmarkTest.formatSpeed(String
					.valueOf((double) createSum / i));
			recordStoreDeleteSpeed = BenchmarkTest.formatSpeed(String
					.valueOf((double) deleteSum / i));
			
		}
		markComplete();
		try {

			// The store is kept in the public field, where the test object that is given this
			// screen can reach it, and it is opened before start is called.
			recordsStore = RecordStore.openRecordStore("__records__", true);
			// for this we stick with ten iterations.
			BenchmarkTest t;
			showProgress("Adding records", "Record add speed");
			t = new RmsRecordTest(this);
			t.iterations = 10;
			t.start(this);
			recordCreationSpeed = t.getResult();
			// One test run yields both figures: getResult gives the add time and
			// getSecondaryResult gives the delete time.
			recordDeleteSpeed = t.getSecondaryResult();
			
		}
		catch (RecordStoreException e) {
			
			recordCreationSpeed = "-1";
			recordDeleteSpeed = "-1";
			
		}
		finally {
			
			// Cleanup runs whether or not the test succeeded. The store is closed first because
			// deleteRecordStore fails while the store is still open, and the delete is tried in
			// its own finally even if close fails.
			try {
				
				// Null when the store could not be opened on the first run.
				if (recordsStore != null)
					recordsStore.closeRecordStore();
				
			}
			catch (RecordStoreException e) {
				
			}
			finally {
				
				try {
					
					RecordStore.deleteRecordStore("__records__");
					
				}
				catch (RecordStoreException re) {
					
					// This is the only cleanup failure in the class that is printed; the others
					// are ignored.
					re.printStackTrace();
					
				}
			}
		}
		
	}

	////////////////////////////////////////
	/////// Size limits ////////////////////
	////////////////////////////////////////
	// kilobyte table, for probing the RMS.
	

	private void runSizeTest(int kbSize) {

		// kbSize << 10 multiplies by 1024, so 7 gives 7168 bytes. Every 100th byte (0, 100, up to
		// 7100) is set to 40 as a marker that is checked after reading.
		recordData = new byte[kbSize << 10];
		for (int i = 0; i < recordData.length; i += 100)
			recordData[i] = 40;
		long saveSpeed = 0, readSpeed = 0, delSpeed = 0;
		try {
			
			// A store left over from an earlier run is removed first, so the test starts with an
			// empty store. If no such store exists, the exception is ignored.
			RecordStore.deleteRecordStore("k" + kbSize);
			
		}
		catch (RecordStoreException e) {
			
		}
		try {
			
			recordStore = RecordStore.openRecordStore("k" + kbSize, true);
			
		}
		catch (RecordStoreFullException e) {
			
			// A full store is caught before the general RecordStoreException, and both branches
			// set the three speeds to -1 and clean up in the same way.
			setSaveSpeed(kbSize, "-1");
			setReadSpeed(kbSize, "-1");
			setDeleteSpeed(kbSize, "-1");
			recordData = null;
			try {
				
				if (recordStore != null)
					recordStore.closeRecordStore();
				
			}
			catch (RecordStoreException ex) {
				
			}
			try {
				
				RecordStore.deleteRecordStore("k" + kbSize);
				
			}
			catch (RecordStoreException ex) {
				
			}
			return;
			
		}
		catch (RecordStoreException e) {
			
			setSaveSpeed(kbSize, "-1");
			setReadSpeed(kbSize, "-1");
			setDeleteSpeed(kbSize, "-1");
			recordData = null;
			try {
				
				if (recordStore != null)
					recordStore.closeRecordStore();
				
			}
			catch (RecordStoreException ex) {
				
			}
			try {
				
				RecordStore.deleteRecordStore("k" + kbSize);
				
			}
			catch (RecordStoreException ex) {
				
			}
			return;
		}
		String msg = null;
		
		// The title is the same for every supported size, and any other size leaves msg and sub
		// null.
		switch (kbSize) {
			
			case 7:
				msg = "RMS - save";
				break;
				
			case 31:
				msg = "RMS - save";
				break;
				
			case 127:
				msg = "RMS - save";
				break;
				
			case 255:
				msg = "RMS - save";
				break;
		}
		String sub = null;
		
		switch (kbSize) {
		
		case 7:
			sub = "Processing 7 KB";
			break;
			
		case 31:
			sub = "Processing 31 KB";
			break;
			
		case 127:
			sub = "Processing 127 KB";
			break;
			
		case 255:
			sub = "Processing 255 KB";
			break;
			
		}
		showProgress(msg, sub);
		// Ten add/read/delete rounds run on one record, and each timing is added to its sum, which
		// is divided by 10 at the end.
		for (int c = 0; c < 10; ++c) {
			
			int recordId = 0;
			long ct;
			try {
				
				ct = System.currentTimeMillis();
				// Only the addRecord call is timed, and the record id it returns is needed by the
				// read and delete below.
				recordId = recordStore.addRecord(recordData, 0, recordData.length);
				saveSpeed += System.currentTimeMillis() - ct;
				
			}
			catch (RecordStoreException e) {
				
				setSaveSpeed(kbSize, "-1");
				setReadSpeed(kbSize, "-1");
				setDeleteSpeed(kbSize, "-1");
				recordData = null;
				try {
					
					recordStore.closeRecordStore();
					
				}
				catch (RecordStoreException ex) {
					
				}
				try {
					
					RecordStore.deleteRecordStore("k" + kbSize);
					
				}
				catch (RecordStoreException ex) {
					
				}
				return;
				
			}
			try {
				
				byte[] record;
				ct = System.currentTimeMillis();
				record = recordStore.getRecord(recordId);
				readSpeed += System.currentTimeMillis() - ct;
				// A marker byte other than 40 is turned into a RecordStoreException, so corrupted
				// data takes the same -1 path as a storage failure.
				for (int i = 0; i < record.length; i += 100)
					if (record[i] != 40)
						throw new RecordStoreException();
						
			}
			catch (RecordStoreException e) {
				
				setSaveSpeed(kbSize, "-1");
				setReadSpeed(kbSize, "-1");
				setDeleteSpeed(kbSize, "-1");
				recordData = null;
				try {
					
					recordStore.closeRecordStore();
					
				}
				catch (RecordStoreException ex) {
					
				}
				try {
					
					RecordStore.deleteRecordStore("k" + kbSize);
					
				}
				catch (RecordStoreException ex) {
					
				}
				return;
				
			}
			try {
				
				ct = System.currentTimeMillis();
				// Deleting the record after each round keeps the store at no more than one record.
				recordStore.deleteRecord(recordId);
				delSpeed += System.currentTimeMillis() - ct;
				
			}
			catch (RecordStoreException e) {
				
				setSaveSpeed(kbSize, "-1");
				setReadSpeed(kbSize, "-1");
				setDeleteSpeed(kbSize, "-1");
				recordData = null;
				try {
					
					recordStore.closeRecordStore();
					
				}
				catch (RecordStoreException ex) {
					
				}
				try {
					
					RecordStore.deleteRecordStore("k" + kbSize);
					
				}
				catch (RecordStoreException ex) {
					
				}
				return;
			}
			// Progress reaches 90 after the last round (c = 9) and is then followed by
			// markComplete.
			setProgress(c * 10);
			
		}
		markComplete();
		// The averages use a double divisor, so a saveSpeed of 45 ms gives "4.5"; each setter
		// applies formatSpeed.
		setSaveSpeed(kbSize, String.valueOf(saveSpeed / 10.));
		setReadSpeed(kbSize, String.valueOf(readSpeed / 10.));
		setDeleteSpeed(kbSize, String.valueOf(delSpeed / 10.));
		// The buffer reference is dropped before the next size allocates its own buffer.
		recordData = null;
		try {
			
			recordStore.closeRecordStore();
			
		}
		catch (RecordStoreException e) {
			
			
		}
		try {
			
			RecordStore.deleteRecordStore("k" + kbSize);
			
		}
		catch (RecordStoreException e) {
			
		}
	}

	/**
	 * Sizes other than 7, 31, 127 and 255 match no case and are ignored. The read and delete
	 * setters below use the same mapping.
	 */
	private void setSaveSpeed(int kbSize, String aValue) {

		switch (kbSize) {
			
			case 7:
				k7WriteSpeed = BenchmarkTest.formatSpeed(aValue);
				break;
				
			case 31:
				k31WriteSpeed = BenchmarkTest.formatSpeed(aValue);
				break;
				
			case 127:
				k127WriteSpeed = BenchmarkTest.formatSpeed(aValue);
				break;
				
			case 255:
				k255WriteSpeed = BenchmarkTest.formatSpeed(aValue);
				break;
		}
	}

	private void setReadSpeed(int kbSize, String aValue) {

		switch (kbSize) {
			
			case 7:
				k7ReadSpeed = BenchmarkTest.formatSpeed(aValue);
				break;
				
			case 31:
				k31ReadSpeed = BenchmarkTest.formatSpeed(aValue);
				break;
				
			case 127:
				k127ReadSpeed = BenchmarkTest.formatSpeed(aValue);
				break;
				
			case 255:
				k255ReadSpeed = BenchmarkTest.formatSpeed(aValue);
				break;
		}
	}

	private void setDeleteSpeed(int kbSize, String aValue) {

		switch (kbSize) {
			
			case 7:
				k7DeleteSpeed = BenchmarkTest.formatSpeed(aValue);
				break;
				
			case 31:
				k31DeleteSpeed = BenchmarkTest.formatSpeed(aValue);
				break;
				
			case 127:
				k127DeleteSpeed = BenchmarkTest.formatSpeed(aValue);
				break;
				
			case 255:
				k255DeleteSpeed = BenchmarkTest.formatSpeed(aValue);
				break;
		}
	}

}
