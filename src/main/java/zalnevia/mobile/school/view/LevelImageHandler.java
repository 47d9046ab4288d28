/*
 * Handler that sets RecordButton's static volume view to the image at index msg.what.
 */
package zalnevia.mobile.school.view;

import android.os.Handler;
import android.os.Message;

class LevelImageHandler extends Handler
{
	@Override
	public void handleMessage(Message msg)
	{
		RecordButton.volumeView.setImageResource(RecordButton.volumeImages[msg.what]);
	}
}
