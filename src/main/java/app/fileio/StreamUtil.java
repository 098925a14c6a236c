/*
 * Reads an input stream to its end into a byte array in 4096-byte chunks; the caller still owns
 * the stream and must close it.
 */
package app.fileio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {
	public static byte[] readAllBytes(InputStream is)throws IOException{
		ByteArrayOutputStream output = new ByteArrayOutputStream();  
		byte[] buffer = new byte[4096];  
		int n = 0;  
		while (-1 != (n = is.read(buffer,0,buffer.length))) {  
			output.write(buffer, 0, n);  
		}  
		output.close();
		return output.toByteArray();
	}
}
