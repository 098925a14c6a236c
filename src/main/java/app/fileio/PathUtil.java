/*
 * String helpers for dotted names and path separators.
 */
package app.fileio;

import java.io.File;

public class PathUtil {
	public static String getParentName(String name){
		String[]arr=name.split("\\.");
		String result="";
		// Drops the last dot segment: "a.b.c" gives "a.b", and a name with no dot gives an empty
		// string.
		for(int i=0;i<arr.length-1;i++){
			if(i>0)
				result+="."+arr[i];
			else result+=arr[i];
		}
		return result;
	}
	public static String toPlatformPath(String path){
		return path.replace("\\",File.separator);
	}
}
