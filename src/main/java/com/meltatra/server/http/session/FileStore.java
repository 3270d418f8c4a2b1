package com.meltatra.server.http.session;

import com.meltatra.server.http.servlet.VirtualServer;
import com.meltatra.server.http.util.FileFilterImpl;
import com.meltatra.server.http.util.LogUtil;
import com.meltatra.server.http.util.ResUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Properties;

import javax.servlet.ServletContext;

// File store. This is the layer
// between the
// Session Manager and the Session.

class FileStore extends SessionDataStore {
	/**
	 * File Extension.
	 */
	private static final String _ext = ".iws";

	/**
	 * File name Suffix to store timeout of session.
	 */
	private static final String _timeoutSuffix = "-timeout";

	/**
	 * Directory to store sessions in.
	 */

	private String _dir = null;

	/**
	 * Reap files filter. Selects the "-timeout.iws" files.
	 */
	private FileFilterImpl _timeoutFilesFilter = new FileFilterImpl(null, _timeoutSuffix, _ext);

	/**
	 * Resource bundle
	 */
	private static ResUtil _res = ResUtil.getDefaultResUtil();

	/**
	 * Empty constructor.
	 */
	public FileStore() {
		super();
	}

	/**
	 * Constructor.
	 */
	public FileStore(IWSHttpSessionManager mgr) {
		super(mgr);

	}

	/**
	 * Initializes the File Store.
	 */
	@Override
	public boolean init(Properties props) {
		boolean success = false;

		// get the session-data-dir from the config.
		_dir = props.getProperty(VirtualServer.SESSION_DATA_DIR);

		// While _dir is null the store stays disabled: save, remove and reap all return early.
		if (_dir == null) {
			LogUtil.logWarning(_res.getProp("session.FileStore.msg_DirError"));
			return success;
		} else {
			success = true;
		}

		File f = new File(_dir);
		// Missing directories are created. A path that exists as a regular file fails here,
		// because mkdirs returns false.
		if (!f.isDirectory() && !f.mkdirs()) {
			LogUtil.logInfo(_res.getProp("session.FileStore.msg_MkdirError", _dir));
			success = false;
		}

		if (success && (!f.canWrite() || !f.canRead())) {
			LogUtil.logInfo(_res.getProp("session.FileStore.msg_DirPermsError", _dir));
			success = false;
		}

		// On any failure _dir is reset to null, so a directory that failed its checks is never
		// used.
		if (success == false) {
			_dir = null;
		} else {
			// File names are built by plain concatenation onto _dir, so it must end in a
			// separator. Example: "/tmp/s" becomes "/tmp/s/", and id "abc" maps to
			// "/tmp/s/abc.iws" and "/tmp/s/abc-timeout.iws".
			if (!_dir.endsWith(File.separator)) {
				_dir = _dir.concat(File.separator);
			}

			if (LogUtil.enableTrace) {
				LogUtil.TRACE(7, "FileStore: dir=" + _dir);
			}
		}

		return success;
	}

	/**
	 * @param session
	 * @return the stored session, or null if none could be loaded.
	 */
	@Override
	public IWSHttpSession load(IWSHttpSession session) {

		IWSHttpSession loadedSession = null;

		// A session with no stored file yields null rather than an error.
		String sessionFilename = getExistingSessionFile(session.getMangledId());
		if (sessionFilename == null) {
			// not stored
			return loadedSession;
		}

		ServletContext sc = session.getServletContext();
		if (LogUtil.enableTrace) {
			LogUtil.TRACE(7, "FileStore: loading from " + sessionFilename);
		}

		// load from the sessionFilename
		loadedSession = loadFromFile(sessionFilename, sc);

		return loadedSession;
	}

	/**
	 * Save this session to a file.
	 */
	@Override
	public boolean save(IWSHttpSession session) {
		if (session == null) {
			return false;
		}

		if (_dir == null) {
			return false;
		}

		String mangledId = session.getMangledId();

		String sessionFilename = getSessionFilename(mangledId);
		String sessionTimeoutFilename = getSessionTimeoutFilename(mangledId);

		if (sessionFilename == null) {
			return false;
		}

		ObjectOutputStream oos = null;
		ObjectOutputStream timeoutOs = null;

		boolean saved = false;

		try {
			// Each session gets two files: the serialized session, and a separate timeout file
			// that reap reads without touching the session itself.
			oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(sessionFilename)));

			oos.writeObject(session);

			// Save timeout in seperate file
			timeoutOs = new ObjectOutputStream(new FileOutputStream(sessionTimeoutFilename));
			// The timeout is stored as a serialized int. getTimeout reads it back and reap treats
			// it as seconds.
			timeoutOs.writeInt(session.getTimeout());

			// Reached only when both writes returned, so any exception leaves saved false.
			saved = true;

			if (LogUtil.enableTrace) {
				LogUtil.TRACE(7, "FileStore: saved to " + sessionFilename);
			}
		} catch (FileNotFoundException e) {
			// Log the FileNotFound error.
			LogUtil.logInfo(_res.getProp("session.FileStore.msg_FileNotFound", sessionFilename));
		} catch (SecurityException e) {
			// SecurityException.
			LogUtil.logInfo(_res.getProp("session.FileStore.msg_AccessError", sessionFilename, LogUtil.getStackTrace(e)));
		} catch (Exception e) {
			LogUtil.logInfo(LogUtil.getStackTrace(e));
		} finally {
			// Closing flushes the buffered session stream, so the session data reaches the file
			// here.
			try {
				if (timeoutOs != null) {
					timeoutOs.close();
				}

				if (oos != null) {
					oos.close();
				}
			} catch (IOException e) {
				LogUtil.logInfo(LogUtil.getStackTrace(e));
				saved = false;
			}
		}

		return saved;
	}

	@Override
	public boolean remove(IWSHttpSession session) {
		if (session == null) {
			return false;
		}

		String mangledId = session.getMangledId();
		if (mangledId != null && _dir != null) {
			return removeFiles(mangledId);
		} else {
			return false;
		}
	}

	private boolean deleteFile(final File f) {
		// Under a security manager the delete runs privileged, so this code's own permissions
		// apply rather than those of its callers.
		if (System.getSecurityManager() != null) {
			return ((Boolean) AccessController.doPrivileged(new PrivilegedAction() {
				public Object run() {
					return new Boolean(f.delete());
				}
			})).booleanValue();
		} else {
			return f.delete();
		}
	}

	/**
	 * Remove both the iws and timeout file for given mangledId
	 * 
	 * @param mangledId
	 */
	private boolean removeFiles(String mangledId) {
		File f = null;
		String filename = null;
		// The result is that of the last delete attempted: the timeout file's if it exists,
		// otherwise the session file's. A missing file is only logged.
		boolean success = false;

		filename = getSessionFilename(mangledId);

		if (filename != null) {
			// delete the session file
			f = new File(filename);

			if (f.isFile()) {
				success = deleteFile(f);

				if (LogUtil.enableTrace) {
					LogUtil.TRACE(7, "FileStore: deleted " + f.getAbsolutePath());
				}
			} else {
				LogUtil.logInfo(_res.getProp("session.FileStore.msg_FileNotFound", f.getAbsolutePath()));
			}
		}

		filename = getSessionTimeoutFilename(mangledId);

		if (filename != null) {

			// delete the timeout file
			f = new File(filename);

			if (f.isFile()) {

				success = deleteFile(f);

				if (LogUtil.enableTrace) {
					LogUtil.TRACE(7, "FileStore: deleted " + f.getAbsolutePath());
				}
			} else {
				LogUtil.logInfo(_res.getProp("session.FileStore.msg_FileNotFound", f.getAbsolutePath()));
			}
		}

		return success;
	}

	/**
	 * Reaping of expired session files.
	 */
	@Override
	public void reap(long now) {
		if (_dir == null) {
			return;
		}

		// get the timeout file only.
		File dirPath = new File(_dir);
		// Only "-timeout.iws" files are listed, so a session file with no timeout file is never
		// reaped.
		File[] files = dirPath.listFiles(_timeoutFilesFilter);

		for (int i = 0; i < files.length; i++) {
			String mangledSessionId = getSessionId(files[i].getName());
			// The session stays locked while its files are checked and removed, and both branches
			// below unlock it.
			_sessionMgr.lock(mangledSessionId);

			long timeSinceLastMod = now - files[i].lastModified();

			// Seconds are converted to milliseconds to compare with the file's age. Example: a
			// timeout of 1800 gives 1800000 ms, so a file last modified 31 minutes ago is reaped.
			// An unreadable timeout file gives 0, so that session is reaped on the first pass. A
			// never-expiring session's Integer.MAX_VALUE seconds, in long milliseconds, is never
			// reached.
			long timeout = getTimeout(files[i].getAbsolutePath()) * 1000L;

			if (timeSinceLastMod > timeout && timeout != Integer.MAX_VALUE) {
				if (LogUtil.enableTrace) {
					LogUtil.TRACE(7, "FileStore: reaped " + mangledSessionId);
				}

				removeFiles(mangledSessionId);

				_sessionMgr.unlock(mangledSessionId);
				_sessionMgr.reaped(mangledSessionId);
			} else {
				_sessionMgr.unlock(mangledSessionId);
			}
		}
	}

	/**
	 * Method that loads session object from filename.
	 * 
	 * @param sessionFileName
	 * @return the loaded session, or null on failure.
	 */
	private IWSHttpSession loadFromFile(String sessionFileName, ServletContext sc) {
		ObjectInputStream ois = null;
		IWSHttpSession session = null;

		try {
			if (sc != null) {
				// With a servlet context, deserialization uses the class loader stored in this
				// attribute, so classes held in the session can be resolved.
				ClassLoader classLoader = (ClassLoader) sc.getAttribute("com.meltatra.server.http.servlet.classloader");
				ois = new IWSHttpSessionInputStream(new BufferedInputStream(new FileInputStream(sessionFileName)), classLoader);
			} else {
				ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(sessionFileName)));
			}

			session = (IWSHttpSession) ois.readObject();

			if (LogUtil.enableTrace) {
				LogUtil.TRACE(7, "FileStore: loaded from " + sessionFileName);
			}

		} catch (FileNotFoundException e) {
			// Log the FileNotFound error.
			if (LogUtil.enableTrace) {
				LogUtil.TRACE(7, _res.getProp("session.FileStore.msg_FileNotFound", sessionFileName));
			}
		} catch (SecurityException e) {
			// SecurityException.
			LogUtil.logInfo(_res.getProp("session.FileStore.msg_AccessError", sessionFileName, LogUtil.getStackTrace(e)));
		} catch (Exception e) {
			LogUtil.logInfo(LogUtil.getStackTrace(e));
		} finally {

			try {
				if (ois != null) {
					ois.close();
				}
			} catch (IOException e) {
			}
		}

		return session;

	}

	/**
	 * @param mangledId
	 * @return FileName corresponding to mangledId
	 */
	private String getSessionFilename(String mangledId) {
		StringBuffer sb = new StringBuffer(_dir);
		sb.append(mangledId).append(_ext);

		return sb.toString();
	}

	/**
	 * @param mangledId
	 * @return TimeoutFileName corresponding to mangledId
	 */
	private String getSessionTimeoutFilename(String mangledId) {
		StringBuffer sb = new StringBuffer(_dir);
		sb.append(mangledId).append(_timeoutSuffix).append(_ext);

		return sb.toString();
	}

	/**
	 * Session file for mangledId
	 * 
	 * @param mangledId
	 * @return sessionFile if file exists else null
	 */
	private String getExistingSessionFile(String mangledId) {
		String sessionFile = getSessionFilename(mangledId);

		if (sessionFile != null && !(new File(sessionFile).isFile())) {
			sessionFile = null;
		}

		return sessionFile;
	}

	/**
	 * Get Timeout
	 * 
	 * @param timeoutFileName
	 *            path of the timeout file.
	 * @return TimeoutData in this file
	 */
	private int getTimeout(String timeoutFileName) {
		// Stays 0 when the file is missing or unreadable.
		int timeout = 0;

		if (timeoutFileName != null) {
			ObjectInputStream ois = null;

			try {
				ois = new ObjectInputStream(new FileInputStream(timeoutFileName));
				timeout = ois.readInt();

			} catch (FileNotFoundException e) {
				// Log the FileNotFound error.
				if (LogUtil.enableTrace) {
					LogUtil.TRACE(7, _res.getProp("session.FileStore.msg_FileNotFound", timeoutFileName));
				}
			} catch (SecurityException e) {
				// SecurityException.
				LogUtil
						.logInfo(_res.getProp("session.FileStore.msg_AccessError", timeoutFileName, LogUtil.getStackTrace(e)));
			} catch (Exception e) {
				LogUtil.logInfo(LogUtil.getStackTrace(e));
			} finally {

				try {
					if (ois != null) {
						ois.close();
					}
				} catch (IOException e) {
				}
			}
		}

		return timeout;
	}

	/**
	 * Obtain MangledSessionId from fileName
	 * 
	 * @param fileName
	 * @return mangledSessionId.
	 */
	private String getSessionId(String fileName) {

		// The id is everything before the first "-timeout". Example: "abc-timeout.iws" gives
		// "abc". A name without the suffix is returned unchanged.
		int indexBeforeTimeout = fileName.indexOf(_timeoutSuffix);

		if (indexBeforeTimeout != -1) {
			fileName = fileName.substring(0, indexBeforeTimeout);
		}

		return fileName;
	}

}
