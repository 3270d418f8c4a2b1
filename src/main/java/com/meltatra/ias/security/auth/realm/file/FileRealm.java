package com.meltatra.ias.security.auth.realm.file;

import com.sun.enterprise.security.auth.realm.BadRealmException;
import com.sun.enterprise.security.auth.realm.Realm;
import com.sun.webserver.logging.LogDomains;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Realm of type "file": the users, their password hashes and their groups come from a key file,
 * named by the auth-realm property "file". One line per user:
 * <pre>
 *     name;hash;group1,group2
 * </pre>
 * The hash is "{SSHA256}" or "{SSHA}" followed by the base64 form of the SHA-256 (SHA-1) digest
 * of the password's UTF-8 bytes and a salt, followed by that salt; or "{SHA}" and the base64 form
 * of the SHA-1 digest of the password alone. Blank lines and lines starting with '#' are skipped.
 * The file is read again when it changes.
 */
public class FileRealm extends Realm {

    protected static Logger _logger = LogDomains.getLogger("javax.enterprise.system.core.security");

    public static final String PARAM_KEYFILE = "file";

    private File keyFile = null;

    /**
     * -1 means nothing loaded yet. Together with loadedLength, it is compared with the file's
     * current stamps to notice a change.
     */
    private long loadedModified = -1;

    private long loadedLength = -1;

    // user name -> { hash, group... }
    private Map<String, String[]> users = new HashMap<String, String[]>();

    protected void init(Properties props) throws BadRealmException {
        String file = props.getProperty(PARAM_KEYFILE);
        if (file == null) {
            throw new BadRealmException("Realm " + getName() + " has no property "
                                        + PARAM_KEYFILE);
        }
        setKeyFile(new File(file));
    }

    /**
     * Reads the key file; null leaves the realm without users.
     */
    protected synchronized void setKeyFile(File file) throws BadRealmException {
        keyFile = file;
        // Users are cleared before reading, so a failed read leaves the realm empty rather than
        // with the previous file's users.
        users = new HashMap<String, String[]>();
        loadedModified = -1;
        loadedLength = -1;
        if (file != null) {
            try {
                load();
            } catch (IOException e) {
                BadRealmException bre = new BadRealmException("Realm " + getName()
                        + ": cannot read the key file " + file.getPath());
                bre.initCause(e);
                throw bre;
            }
        }
    }

    public String getAuthType() {
        return "file";
    }

    public String[] authenticate(String user, char[] password) {
        if (user == null || password == null) {
            return null;
        }
        String[] entry = lookup(user);
        if (entry == null || !verify(entry[0], password)) {
            return null;
        }
        // entry[0] is the hash and the rest are the groups. A user without groups gets an empty
        // array. The copy keeps callers from changing the stored entry.
        return Arrays.copyOfRange(entry, 1, entry.length);
    }

    private synchronized String[] lookup(String user) {
        if (keyFile == null) {
            return null;
        }
        // A change in either modification time or length triggers a reload. A deleted file reports
        // 0 for both, so a reload is tried and fails.
        if (keyFile.lastModified() != loadedModified || keyFile.length() != loadedLength) {
            try {
                load();
            } catch (IOException e) {
                // the users read last stay in force
                _logger.log(Level.WARNING, "filerealm.readerror", keyFile.getPath());
                // Records the stamps of the unreadable file so it is not read again on every
                // lookup, only after it changes once more.
                loadedModified = keyFile.lastModified();
                loadedLength = keyFile.length();
            }
        }
        return users.get(user);
    }

    private void load() throws IOException {
        // Stamps are taken before reading. If the file changes during the read, the next lookup
        // sees different stamps and reads it again.
        long modified = keyFile.lastModified();
        long length = keyFile.length();
        // The new map is built aside and swapped in only after a complete read, so a read failing
        // midway keeps the previous users.
        Map<String, String[]> read = new HashMap<String, String[]>();
        BufferedReader in = new BufferedReader(new InputStreamReader(
                new FileInputStream(keyFile), StandardCharsets.UTF_8));
        try {
            String line;
            while ((line = in.readLine()) != null) {
                line = line.trim();
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                // The limit of 3 keeps any further ';' inside the groups field. A line without ';'
                // has one field and is skipped below.
                String[] fields = line.split(";", 3);
                String name = fields[0].trim();
                if (name.length() == 0 || fields.length < 2) {
                    continue;
                }
                List<String> entry = new ArrayList<String>();
                entry.add(fields[1].trim());
                if (fields.length == 3) {
                    for (String group : fields[2].split(",")) {
                        if (group.trim().length() > 0) {
                            entry.add(group.trim());
                        }
                    }
                }
                // When a name appears twice, the later line replaces the earlier one.
                read.put(name, entry.toArray(new String[entry.size()]));
            }
        } finally {
            in.close();
        }
        users = read;
        loadedModified = modified;
        loadedLength = length;
    }

    /**
     * Checks the password against a stored hash (see the class comment).
     */
    static boolean verify(String stored, char[] password) {
        // The tag matches in any case ("{ssha}" too). Decoding below uses the original string.
        String upper = stored.toUpperCase();
        String algorithm;
        boolean salted;
        int prefix;
        if (upper.startsWith("{SSHA256}")) {
            algorithm = "SHA-256";
            salted = true;
            // prefix is the length of the tag.
            prefix = 9;
        } else if (upper.startsWith("{SSHA}")) {
            algorithm = "SHA-1";
            salted = true;
            prefix = 6;
        } else if (upper.startsWith("{SHA}")) {
            algorithm = "SHA-1";
            salted = false;
            prefix = 5;
        } else {
            return false;
        }
        try {
            byte[] decoded = Base64.getDecoder().decode(stored.substring(prefix).trim());
            MessageDigest md = MessageDigest.getInstance(algorithm);
            int len = md.getDigestLength();
            // A salted hash holds the digest, then a salt of any length, including none. An
            // unsalted one is exactly the digest. For SHA-256 (32 bytes) with an 8-byte salt, 40
            // bytes decode.
            if (decoded.length < len || (!salted && decoded.length != len)) {
                return false;
            }
            // Digest of the password's UTF-8 bytes followed by the salt. For {SHA} the salt part
            // is zero bytes.
            ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(password));
            md.update(bytes);
            md.update(decoded, len, decoded.length - len);
            // Compares the whole digest, without stopping at the first differing byte.
            return MessageDigest.isEqual(md.digest(), Arrays.copyOf(decoded, len));
        } catch (Exception e) {
            return false;
        }
    }
}
