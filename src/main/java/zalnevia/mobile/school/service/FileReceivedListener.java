/*
 * Accepts every incoming XMPP file transfer and saves it under the app's cache directory using the
 * file name the sender supplied. Before receiving, the resolved path must lie inside that
 * directory; otherwise the method returns without receiving. A saved file is announced with a
 * school.action.newfile broadcast carrying the File.
 */
package zalnevia.mobile.school.service;

import android.content.Intent;

import java.io.File;
import java.io.IOException;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.filetransfer.FileTransferListener;
import org.jivesoftware.smackx.filetransfer.FileTransferRequest;
import org.jivesoftware.smackx.filetransfer.IncomingFileTransfer;

import zalnevia.mobile.school.util.DataCache;

class FileReceivedListener implements FileTransferListener { 

	final ChatService service;

	FileReceivedListener(ChatService service) {
		this.service = service;
	}

	//接收到一个文件  
    @Override
    public void fileTransferRequest(FileTransferRequest request) {  
         IncomingFileTransfer accept;  
         accept = request.accept();  
		String logPath;
         try {  
         	 System.out.println(request.getFileName());
        	 File cacheDir = new File(String.valueOf(DataCache.getCacheDirectory(service.getApplicationContext())));
        	 logPath = cacheDir + "/" + request.getFileName();
             File newFile = new File(logPath);  
             // A name such as ../x resolves outside the cache directory and is refused here.
             if (!isInsideDirectory(cacheDir, newFile)) {
                 return;
             }
             accept.recieveFile(newFile);
             Intent intent = new Intent("school.action.newfile");
			 intent.putExtra("newFile", newFile);
             service.sendBroadcast(intent);
         } catch (XMPPException e) {  
             e.printStackTrace();  
         }  
    }

    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String dirPath = dir.getCanonicalPath();
            // The trailing separator keeps a sibling such as cache2 from passing as inside cache.
            if (!dirPath.endsWith(File.separator)) {
                dirPath = dirPath + File.separator;
            }
            return file.getCanonicalPath().startsWith(dirPath);
        } catch (IOException e) {
            // When a canonical path cannot be resolved, the file is treated as outside.
            return false;
        }
    }
 
}
