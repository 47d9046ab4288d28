/*
 * Background loop that reads the RecordButton recorder's sound level every 200 ms and sends a
 * volume index to its volumeHandler. It ends when stopRunning is called or when the recorder is
 * null.
 */
package zalnevia.mobile.school.view;

class SoundMeterThread extends Thread
{
	final RecordButton button;

	SoundMeterThread(RecordButton button)
	{
		this.button = button;
	}

	/**
	 * Volatile, so a stopRunning call from another thread is seen by the loop.
	 */
	private volatile boolean running = true;

	public void stopRunning()
	{
		running = false;
	}

	// Polls the recorder level and maps it to one of four volume images.
	@Override
	public void run()
	{
		while (running)
		{
			try
			{
				Thread.sleep(200);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}

			// Checked again after the sleep, so a stop or a cleared recorder during the wait ends
			// the loop without one more reading.
			if (button.recorder == null || !running)
				break;
			int db = (int) button.recorder.getSoundDb();
			if (db != 0)
			{
				// A reading of 0 sends nothing. For example, 30 falls in the 26–31 band and sends
				// index 1.
				if (db < 26)
					button.volumeHandler.sendEmptyMessage(0);
				else if (db < 32)
					button.volumeHandler.sendEmptyMessage(1);
				else if (db < 38)
					button.volumeHandler.sendEmptyMessage(2);
				else
					button.volumeHandler.sendEmptyMessage(3);
			}
		}
	}
}
