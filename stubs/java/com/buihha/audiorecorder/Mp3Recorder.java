// Stands in for buihha's Mp3Recorder (not on Maven Central). It records with AudioRecord but writes WAV (16-bit PCM,
// mono, 8 kHz) data, not MP3, under the given (.mp3) name; Android's MediaPlayer plays it by its content.
package com.buihha.audiorecorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class Mp3Recorder {

	private static final int SAMPLE_RATE = 8000;

	private File mp3File;
	private volatile boolean recording;
	private volatile double soundDb;
	private Thread thread;

	public void setMp3File(File file) {
		mp3File = file;
	}

	/** Starts recording into the file set by setMp3File; the samples are read on a background thread. */
	public synchronized void startRecording() throws IOException {
		if (recording) {
			return;
		}
		final int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5 * 2);
		final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
			audioRecord.release();
			throw new IOException("AudioRecord not initialized");
		}
		final RandomAccessFile out = new RandomAccessFile(mp3File, "rw");
		out.setLength(0);
		out.write(new byte[44]);
		audioRecord.startRecording();
		recording = true;
		soundDb = 0;
		thread = new Thread("Mp3Recorder") {
			@Override
			public void run() {
				short[] samples = new short[bufferSize / 2];
				byte[] bytes = new byte[samples.length * 2];
				try {
					while (recording) {
						int n = audioRecord.read(samples, 0, samples.length);
						if (n <= 0) {
							continue;
						}
						long sum = 0;
						for (int i = 0; i < n; i++) {
							sum += samples[i] * samples[i];
							bytes[2 * i] = (byte) samples[i];
							bytes[2 * i + 1] = (byte) (samples[i] >> 8);
						}
						soundDb = sum == 0 ? 0 : 10 * Math.log10((double) sum / n);
						out.write(bytes, 0, n * 2);
					}
					writeWavHeader(out, (int) out.length() - 44);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					audioRecord.stop();
					audioRecord.release();
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		};
		thread.start();
	}

	/** Stops and waits until the file is complete. */
	public synchronized void stopRecording() {
		recording = false;
		if (thread != null) {
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			thread = null;
		}
	}

	/** The level of the last buffer read: 10 * log10(mean square of the samples); 0 when silent or idle. */
	public double getSoundDb() {
		return recording ? soundDb : 0;
	}

	private static void writeWavHeader(RandomAccessFile out, int dataLength) throws IOException {
		out.seek(0);
		out.writeBytes("RIFF");
		out.writeInt(Integer.reverseBytes(36 + dataLength));
		out.writeBytes("WAVEfmt ");
		out.writeInt(Integer.reverseBytes(16));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeShort(Short.reverseBytes((short) 1));
		out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
		out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
		out.writeShort(Short.reverseBytes((short) 2));
		out.writeShort(Short.reverseBytes((short) 16));
		out.writeBytes("data");
		out.writeInt(Integer.reverseBytes(dataLength));
	}
}
