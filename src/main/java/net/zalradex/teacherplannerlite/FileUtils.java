package net.zalradex.teacherplannerlite;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * File helpers for the database import and export.
 */
public class FileUtils {
	
	// Copy the whole of one file into another, closing both streams
	public static void copyFile(FileInputStream fromFile, FileOutputStream toFile) throws IOException
	{
		try
		{
			FileChannel fromChannel = fromFile.getChannel();
			fromChannel.transferTo(0, fromChannel.size(), toFile.getChannel());
		}
		finally
		{
			try
			{
				fromFile.close();
			}
			finally
			{
				toFile.close();
			}
		}
	}
}
