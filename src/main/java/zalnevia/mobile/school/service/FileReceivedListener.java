package zalnevia.mobile.school.service;

import android.content.Intent;

import java.io.File;
import java.io.IOException;

import org.c.a.ap;
import org.c.b.c.l;
import org.c.b.c.q;

import zalnevia.mobile.school.util.DataCache;

class FileReceivedListener implements org.c.b.c.f { 

	final ChatService service;

	FileReceivedListener(ChatService service) {
		this.service = service;
	}

	//接收到一个文件  
    @Override
    public void a(l request) {  
         q accept;  
         accept = request.f();  
		String logPath;
         try {  
         	 System.out.println(request.a());
        	 File cacheDir = new File(String.valueOf(DataCache.getCacheDirectory(service.getApplicationContext())));
        	 logPath = cacheDir + "/" + request.a();
             File newFile = new File(logPath);  
             if (!isInsideDirectory(cacheDir, newFile)) {
                 return;
             }
             accept.a(newFile);
             Intent intent = new Intent("school.action.newfile");
			 intent.putExtra("newFile", newFile);
             service.sendBroadcast(intent);
         } catch (ap e) {  
             e.printStackTrace();  
         }  
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            return false;
        }
    }
 
}
