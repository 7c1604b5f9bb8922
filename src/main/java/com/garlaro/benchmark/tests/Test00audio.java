/*
 * Measures how fast MP3, WAV, MIDI and AMR audio is loaded and deallocated, running one task per
 * format in that order, each for a single iteration. Each task is built with this screen. execute
 * does not set the public player, stream or Unsupported fields; it only reads the flags after each
 * task and replaces both results with "-1" when a flag is set. releasePlayer steps a shared player
 * down through its states and clears the field. lookup maps fixed key names onto the eight stored
 * results.
 */
package com.garlaro.benchmark.tests;

import java.io.InputStream;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import unnamed.AudioLoadTask;
import unnamed.AudioMidiPlayerTest;
import unnamed.BenchmarkScreen;
import unnamed.BenchmarkTest;
import unnamed.Mp3AudioTask;
import unnamed.WavAudioTask;

public class Test00audio extends BenchmarkScreen {

	private String mp3LoadSpeed;
	private String amrLoadSpeed;
	private String wavLoadSpeed;
	private String midiLoadSpeed;
	private String mp3DeallocateSpeed;
	private String amrDeallocateSpeed;
	private String wavDeallocateSpeed;
	private String midiDeallocateSpeed;

	/**
	 * Deallocate keys are matched with the spelling "Dealocate" used below, not with the field
	 * names; an unknown name, or any name before execute, returns null.
	 */
	public final String lookup(String name) {
		String result = null;

		if (name.equals("mp3LoadSpeed")) {
			result = mp3LoadSpeed;
		} else if (name.equals("amrLoadSpeed")) {
			result = amrLoadSpeed;
		} else if (name.equals("wavLoadSpeed")) {
			result = wavLoadSpeed;
		} else if (name.equals("midiLoadSpeed")) {
			result = midiLoadSpeed;
		} else if (name.equals("mp3DealocateSpeed")) {
			result = mp3DeallocateSpeed;
		} else if (name.equals("amrDealocateSpeed")) {
			result = amrDeallocateSpeed;
		} else if (name.equals("wavDealocateSpeed")) {
			result = wavDeallocateSpeed;
		} else if (name.equals("midiDealocateSpeed")) {
			result = midiDeallocateSpeed;
		}

		return result;
	}

	/**
	 * Each format is run once via runTest(). Its Unsupported flag is checked afterwards: when the flag
	 * is true, both its load and deallocate results are "-1".
	 */
	public final void execute() {

		showMessage("Audio load speed", "MP3 load speed");
		BenchmarkTest mp3Audio = new Mp3AudioTask(this);
		mp3Audio.iterations = 1;
		mp3Audio.runTest();
		if (mp3Unsupported) {
			mp3LoadSpeed = "-1";
			mp3DeallocateSpeed = "-1";
		} else {
			mp3LoadSpeed = mp3Audio.getResult();
			mp3DeallocateSpeed = mp3Audio.getSecondaryResult();
		}

		showMessage("WAV - loading", "WAV load speed");
		BenchmarkTest wavAudio = new WavAudioTask(this);
		wavAudio.iterations = 1;
		wavAudio.runTest();
		if (wavUnsupported) {
			wavLoadSpeed = "-1";
			wavDeallocateSpeed = "-1";
		} else {
			wavLoadSpeed = wavAudio.getResult();
			wavDeallocateSpeed = wavAudio.getSecondaryResult();
		}

		showMessage("MIDI - loading", "MIDI load speed");
		BenchmarkTest midiAudio = new AudioMidiPlayerTest(this);
		midiAudio.iterations = 1;
		midiAudio.runTest();
		if (midiUnsupported) {
			midiLoadSpeed = "-1";
			midiDeallocateSpeed = "-1";
		} else {
			midiLoadSpeed = midiAudio.getResult();
			midiDeallocateSpeed = midiAudio.getSecondaryResult();
		}

		showMessage("AMR - loading", "AMR load speed");
		BenchmarkTest amrAudio = new AudioLoadTask(this);
		amrAudio.iterations = 1;
		amrAudio.runTest();
		if (amrUnsupported) {
			amrLoadSpeed = "-1";
			amrDeallocateSpeed = "-1";
		} else {
			amrLoadSpeed = amrAudio.getResult();
			amrDeallocateSpeed = amrAudio.getSecondaryResult();
		}

	}

	/**
	 * Shared player slot; releasePlayer sets it back to null.
	 */
	public Player player;
	public boolean mp3Unsupported;
	public boolean wavUnsupported;
	public boolean midiUnsupported;
	public InputStream stream;
	public boolean amrUnsupported;

	/**
	 * Rereads the state after each step, so one call can walk a player all the way down: STARTED
	 * is stopped into PREFETCHED, PREFETCHED is deallocated into REALIZED, and REALIZED is then
	 * closed. A CLOSED player passes every check untouched. The field is nulled whether or not any
	 * step ran, but a MediaException from stop leaves it set.
	 */
	public static void releasePlayer(Test00audio holder) throws MediaException {
		if (holder.player != null) {
			if (holder.player.getState() == Player.STARTED) {
				holder.player.stop();
			}
			if (holder.player.getState() == Player.PREFETCHED) {
				holder.player.deallocate();
			}
			if (holder.player.getState() == Player.REALIZED
					|| holder.player.getState() == Player.UNREALIZED)
				holder.player.close();
		}
		holder.player = null;
	}

}
