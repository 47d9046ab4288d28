/*
 * Orders files by last-modified time, oldest first, for a raw Comparator: 1000 sorts before 2000,
 * and equal times compare as 0.
 */
package zalnevia.mobile.school.util;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator{

	final DataCache owner;
	
	FileModifiedComparator(DataCache _owner){
		owner = _owner;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) {
		// Every element must be a File; anything else fails the cast with ClassCastException.
		return compareLastModified((File) lhs, (File) rhs);
	}
	
	public int compareLastModified(File lhs, File rhs) {
		return lhs.lastModified() > rhs.lastModified() ? 1 : (lhs.lastModified() == rhs.lastModified() ? 0 : -1);
	}

	
	
}
