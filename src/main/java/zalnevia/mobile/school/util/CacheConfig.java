/*
 * Holds one shared constant: a relative, two-level cache directory path joined with the platform
 * file separator.
 */
package zalnevia.mobile.school.util;

import java.io.File;

public interface CacheConfig {
	/* 缓存路径 */
	final static String cachePath = "sunnysoftschool" + File.separator + "newCach";
}
