// Stand-in for the player SDK (PlayM4 Player): the decoder and renderer.
package org.MediaPlayer.PlayM4;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Plays the plain stream of the stand-ins. A stream starts with a 12-byte header ("PM4S", int
 * width, int height), followed by 8-byte frames (int time in ms from the start, int ARGB colour);
 * a recording file holds the header and the frames as they came. A frame is drawn as its colour
 * over the surface; a capture is a JPEG of the shown frame at the stream's size. Times are read
 * in seconds, as the real player reports them. A live stream (openStream) shows the last frame
 * put in; its sound is heard on one port at a time.
 */
public class Player {
	public static class MPInteger {
		public int value;
	}

	private static Player instance = null;
	private final Port[] ports = new Port[16];
	private int soundPort = -1;

	public static synchronized Player getInstance() {
		if (instance == null) {
			instance = new Player();
		}
		return instance;
	}

	public synchronized int getPort() {
		for (int i = 0; i < ports.length; i++) {
			if (ports[i] == null) {
				ports[i] = new Port();
				return i;
			}
		}
		return -1;
	}

	public synchronized boolean freePort(int port) {
		if (get(port) == null)
			return false;
		ports[port] = null;
		return true;
	}

	public boolean openFile(int port, String path) {
		Port p = get(port);
		if (p == null)
			return false;
		try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
			byte[] magic = new byte[4];
			in.readFully(magic);
			// The SDK player decodes real video files; this accepts only the header-and-frames
			// format above and fails on anything else.
			if (!"PM4S".equals(new String(magic, "US-ASCII")))
				return false;
			p.width = in.readInt();
			p.height = in.readInt();
			int count = in.available() / 8;
			p.times = new int[count];
			p.colours = new int[count];
			for (int i = 0; i < count; i++) {
				p.times[i] = in.readInt();
				p.colours[i] = in.readInt();
			}
			// a file plays from its first frame, whatever time its stream began at
			for (int i = count - 1; i >= 0; i--)
				p.times[i] -= p.times[0];
		} catch (IOException e) {
			return false;
		}
		p.opened = p.times.length > 0;
		return p.opened;
	}

	/**
	 * The mode is ignored here, unlike the SDK, where it chooses real-time or file stream
	 * handling.
	 */
	public boolean setStreamOpenMode(int port, int mode) {
		return get(port) != null;
	}

	/**
	 * Only the port and a positive count are checked; no frames are buffered as the SDK's display
	 * buffer would.
	 */
	public boolean setDisplayBuf(int port, int frames) {
		return get(port) != null && frames > 0;
	}

	/** Opens a live stream from its header; the frames come through inputData. */
	public boolean openStream(int port, byte[] header, int size, int bufferSize) {
		Port p = get(port);
		if (p == null || p.opened || size < 12 || !"PM4S".equals(new String(header, 0, 4, java.nio.charset.StandardCharsets.US_ASCII)))
			return false;
		java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(header, 4, 8);
		p.width = buffer.getInt();
		p.height = buffer.getInt();
		p.times = new int[] { 0 };
		p.colours = new int[] { 0xFF000000 };
		p.opened = true;
		return true;
	}

	/** Takes whole frames of an open stream; the last one is shown. */
	public boolean inputData(int port, byte[] data, int size) {
		Port p = get(port);
		if (p == null || !p.opened || size % 8 != 0)
			return false;
		if (size > 0)
			p.colours[0] = java.nio.ByteBuffer.wrap(data, size - 4, 4).getInt();
		return true;
	}

	public boolean closeStream(int port) {
		return closeFile(port);
	}

	/**
	 * No audio is played; only the port is remembered, so that stopSound has one to clear.
	 */
	public synchronized boolean playSound(int port) {
		if (get(port) == null)
			return false;
		soundPort = port;
		return true;
	}

	public synchronized boolean stopSound() {
		if (soundPort < 0)
			return false;
		soundPort = -1;
		return true;
	}

	public boolean closeFile(int port) {
		Port p = get(port);
		if (p == null || !p.opened)
			return false;
		p.opened = false;
		return true;
	}

	public boolean setFileEndCB(int port, PlayerCallBack.PlayerPlayEndCB endCB) {
		Port p = get(port);
		if (p == null)
			return false;
		p.endCB = endCB;
		return true;
	}

	/** The DVR manager's (com.dalvevik) display callback: told each frame shown; null ends it. */
	public boolean setDisplayCB(int port, PlayerCallBack.PlayerDisplayCB displayCB) {
		Port p = get(port);
		if (p == null)
			return false;
		p.displayCB = displayCB;
		return true;
	}

	public boolean play(int port, SurfaceHolder holder) {
		final Port p = get(port);
		if (p == null || !p.opened || p.thread != null)
			return false;
		p.holder = holder;
		p.setPosition(0);
		p.thread = new Thread("PlayM4-" + port) {
			@Override
			public void run() {
				p.render(this);
			}
		};
		p.thread.start();
		return true;
	}

	/** pause 1 holds the clock, 0 lets it run again. */
	public boolean pause(int port, int pause) {
		Port p = get(port);
		if (p == null || p.thread == null)
			return false;
		synchronized (p) {
			p.setPosition(p.position());
			p.paused = pause != 0;
		}
		return true;
	}

	public boolean stop(int port) {
		Port p = get(port);
		if (p == null || p.thread == null)
			return false;
		Thread thread = p.thread;
		p.thread = null;
		thread.interrupt();
		return true;
	}

	public long getFileTime(int port) {
		Port p = get(port);
		return p == null || !p.opened ? 0 : p.duration() / 1000;
	}

	public long getPlayedTime(int port) {
		Port p = get(port);
		return p == null || !p.opened ? 0 : p.position() / 1000;
	}

	public boolean setPlayedTimeEx(int port, int ms) {
		Port p = get(port);
		if (p == null || !p.opened || ms < 0 || ms > p.duration())
			return false;
		p.setPosition(ms);
		p.ended = false;
		return true;
	}

	public boolean getPictureSize(int port, MPInteger width, MPInteger height) {
		Port p = get(port);
		if (p == null || !p.opened)
			return false;
		width.value = p.width;
		height.value = p.height;
		return true;
	}

	public boolean getJPEG(int port, byte[] buffer, int size, MPInteger jpgSize) {
		Port p = get(port);
		if (p == null || p.thread == null)
			return false;
		Bitmap frame = Bitmap.createBitmap(p.width, p.height, Bitmap.Config.ARGB_8888);
		frame.eraseColor(p.colourAt(p.position()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
		frame.recycle();
		if (out.size() > size)
			return false;
		System.arraycopy(out.toByteArray(), 0, buffer, 0, out.size());
		jpgSize.value = out.size();
		return true;
	}

	private synchronized Port get(int port) {
		return port >= 0 && port < ports.length ? ports[port] : null;
	}

	/** One play channel: the opened stream, its clock and the thread that draws it. */
	private static final class Port {
		int width;
		int height;
		int[] times;
		int[] colours;
		volatile boolean opened;
		SurfaceHolder holder;
		PlayerCallBack.PlayerPlayEndCB endCB;
		volatile PlayerCallBack.PlayerDisplayCB displayCB;
		volatile Thread thread;
		boolean paused;
		volatile boolean ended;
		private long basePosition;
		private long baseClock;

		int duration() {
			return times[times.length - 1];
		}

		synchronized long position() {
			long position = paused ? basePosition : basePosition + System.currentTimeMillis() - baseClock;
			return Math.min(position, duration());
		}

		synchronized void setPosition(long position) {
			basePosition = position;
			baseClock = System.currentTimeMillis();
		}

		int colourAt(long position) {
			int i = 0;
			while (i + 1 < times.length && times[i + 1] <= position)
				i++;
			return colours[i];
		}

		void render(Thread self) {
			int shown = 0;
			boolean drawn = false;
			while (thread == self) {
				long position = position();
				int colour = colourAt(position);
				if (!drawn || colour != shown) {
					Canvas canvas = holder.lockCanvas();
					if (canvas != null) {
						canvas.drawColor(colour);
						holder.unlockCanvasAndPost(canvas);
					}
					shown = colour;
					drawn = true;
					PlayerCallBack.PlayerDisplayCB display = displayCB;
					if (display != null)
						display.onDisplay(indexOf(this), java.nio.ByteBuffer.allocate(4).putInt(colour).array(), 4, width, height, (int) position, 0, 0);
				}
				if (position >= duration() && !ended) {
					ended = true;
					if (endCB != null)
						endCB.onPlayEnd(indexOf(this));
				}
				try {
					Thread.sleep(40);
				} catch (InterruptedException e) {
					break;
				}
			}
		}
	}

	private static int indexOf(Port port) {
		Player player = getInstance();
		for (int i = 0; i < player.ports.length; i++) {
			if (player.ports[i] == port)
				return i;
		}
		return -1;
	}
}
