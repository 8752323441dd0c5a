package com.melretix.talygen;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.TargetDataLine;

public class MicUsageDetector
{
	/**
	 * Opens a 44.1 kHz 16-bit mono capture line on the first mixer that supports it, and only that
	 * mixer is tried. Returns true only if that open throws LineUnavailableException. Any other
	 * error, or no supporting mixer, gives false.
	 */
	public static boolean isMicBusySystem()
	{
		try
		{
			Mixer.Info[] mixerInfos = AudioSystem.getMixerInfo();
			for (Mixer.Info mixerInfo : mixerInfos)
			{
				Mixer mixer = AudioSystem.getMixer(mixerInfo);
				Line.Info[] lineInfos = mixer.getTargetLineInfo();
				if (lineInfos.length > 0)
				{
					// Microphone lines exist
					try
					{
						AudioFormat format = new AudioFormat(44100, 16, 1, true, false);
						DataLine.Info info = new DataLine.Info(TargetDataLine.class,
								format);
						if (!mixer.isLineSupported(info))
						{
							continue; // No capture data line on this mixer
						}
						try (TargetDataLine line = (TargetDataLine) mixer
								.getLine(info))
						{
							line.open(format);
							line.close();
							return false; // Successfully opened => not busy
						}
					}
					catch (LineUnavailableException e)
					{
						return true; // Line is busy
					}
				}
			}
		}
		catch (Exception e)
		{
			// Ignore
		}
		return false; // No microphone found or error => assume not busy
	}

	/**
	 * Reads only the first line of PowerShell output. The result is true only when that line is
	 * "true", ignoring case. A failure to start, or no output, gives false.
	 */
	public static boolean isBrowserUsingMicWindows()
	{
		// PowerShell command to check audio devices in browsers
		// Detects common audio/video processes
		try
		{
			Process process = Runtime.getRuntime()
					.exec("powershell -command \"" +
							"$chromeProcesses = Get-Process chrome -ErrorAction SilentlyContinue;" +
							"foreach ($proc in $chromeProcesses) {" +
							"    $micAccess = (Get-Process -Id $proc.Id).Modules |" +
							"         Where-Object { $_.FileName -like '*audio*' -or $_.FileName -like '*mic*' };" +
							"    if ($micAccess) { return $true }" +
							"}" +
							"return $false\"");

			BufferedReader reader = new BufferedReader(
					new InputStreamReader(process.getInputStream()));
			String line = reader.readLine();
			return line != null &&
					line.trim().equalsIgnoreCase("true");
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public static boolean isMicrophoneInUse()
	{
		// Any os.name containing "win" after lower-casing takes this path, which also runs the
		// PowerShell check.
		if (System.getProperty("os.name").toLowerCase().contains("win"))
		{
			// Windows-specific detection
			return isBrowserUsingMicWindows() || isMicBusySystem();
		}

		// Fallback to system microphone check
		return isMicBusySystem();
	}

	public static void main(String[] args)
	{
		boolean inUse = isMicrophoneInUse();
		isMicBusySystem();
		System.out.println("Microphone in use: " + inUse);
		// If true, some app (you or another app) has opened the mic line.
		if (inUse)
		{
			System.out.println("Warning: Application (possibly browser) is using the microphone!");
		}
		else
		{
			System.out.println("Microphone appears to be available.");
		}
	}
}
