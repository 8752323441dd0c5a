/*
 * A command-line diagnostic that prints every audio mixer and its capture lines. For each data
 * line it tries six fixed 16-bit little-endian PCM formats, skipping any the line rejects. For
 * each accepted format it opens the line, reads one 2048-byte buffer, prints the count and a
 * sample, then stops and closes it. Errors are printed per format, so one busy or broken line does
 * not end the scan.
 */
package com.melretix.talygen;

import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.TargetDataLine;

public class ListMicrophones {
	public static void main(String[] args) {
		System.out.println("Scanning for audio devices... (Time: " + java.time.LocalDateTime.now() + ")");
		Mixer.Info[] mixerInfos = AudioSystem.getMixerInfo();

		// An empty mixer list ends the run at once, since there is nothing to inspect.
		if (mixerInfos.length == 0) {
			System.out.println("No audio mixers found on the system. Check audio drivers and microphone connection.");
			return;
		}

		// Iterate through all mixers
		for (Mixer.Info mixerInfo : mixerInfos) {
			System.out.println("\nMixer: " + mixerInfo.getName());
			System.out.println("  Description: " + mixerInfo.getDescription());
			System.out.println("  Vendor: " + mixerInfo.getVendor());
			System.out.println("  Version: " + mixerInfo.getVersion());

			Mixer mixer = AudioSystem.getMixer(mixerInfo);
			// Target lines are the capture side of a mixer, so a mixer with none has nothing to
			// test.
			Line.Info[] targetLineInfos = mixer.getTargetLineInfo();

			// Check if the mixer has any input lines (potential microphones)
			if (targetLineInfos.length == 0) {
				System.out.println("  No input lines (microphones) available for this mixer.");
			} else {
				// Iterate through input lines
				for (Line.Info lineInfo : targetLineInfos) {
					System.out.println("  Found input line: " + lineInfo.toString());

					// Only DataLine.Info carries a format list, and the cast below depends on this
					// check.
					if (lineInfo instanceof DataLine.Info) {
						DataLine.Info dataLineInfo = (DataLine.Info) lineInfo;

						// Display supported formats
						AudioFormat[] supportedFormats = dataLineInfo.getFormats();
						System.out.println("    Supported formats:");
						for (AudioFormat f : supportedFormats) {
							System.out.println("      " + f);
						}

						// Test with common formats
						AudioFormat[] formats = {
								new AudioFormat(8000.0f, 16, 1, true, false), new AudioFormat(16000.0f, 16, 1, true, false),
								new AudioFormat(44100.0f, 16, 1, true, false), new AudioFormat(48000.0f, 16, 1, true, false),
								new AudioFormat(44100.0f, 16, 2, true, false), new AudioFormat(48000.0f, 16, 2, true, false)
						};

						// Each format is handled in its own try, so a failure in one moves on to
						// the next format.
						for (AudioFormat format : formats) {
							System.out.println("    Testing format: " + format);
							try {
								// Check if the format is supported
								if (!dataLineInfo.isFormatSupported(format)) {
									System.out.println("    Format not supported by this line.");
									continue;
								}

								// Attempt to open the line
								TargetDataLine line = (TargetDataLine) mixer.getLine(lineInfo);
								// Check if the line is already open (in use)
								if (line.isOpen()) {
									System.out.println("    Status: Line is already open (potentially in use by this application).");
									// A line that is already open is closed and skipped rather
									// than reopened with a new format.
									line.close();
									continue;
								}
								// Opening reserves the line; when it is held elsewhere, this
								// throws LineUnavailableException, handled below.
								line.open(format);
								System.out.println("    Status: Available (line opened successfully)");

								// Additional check: Try reading a small amount of data
								line.start();
								byte[] buffer = new byte[2048];
								// Blocks until the buffer fills or the line stops; at 16 kHz mono
								// 16-bit, 2048 bytes is about 64 ms of audio.
								int bytesRead = line.read(buffer, 0, buffer.length);
								System.out.println("    Additional check: Read " + bytesRead + " bytes");
								// Math.min keeps short reads in range: if read returns 6, only
								// those 6 bytes are printed.
								System.out.println("    Buffer sample (first 10 bytes): " + Arrays.toString(
										Arrays.copyOf(buffer, Math.min(10, bytesRead))));

								// Clean up
								line.stop();
								line.close();
							} catch (LineUnavailableException e) {
								System.out.println("    Status: Busy or engaged by another application.");
								System.out.println("    Error details: " + e.getMessage());
							} catch (Exception e) {
								System.out.println("    Error: " + e.getMessage());
							}
						}
					} else {
						System.out.println("    Line is not a data line (not a microphone).");
					}
				}
			}
		}
	}
}
