/*
 * Copies the sample instance once for the class, then adds a text file in a subfolder and a PDF.
 * Each test runs SearchAdmin in a child JVM through searchAdmin, which SearchAppTest also calls
 * for its setup. The tests check exit codes, the KEY=VALUE lines printed on standard output, and
 * the files written into the collection folder. The last test starts adddocs runs in parallel
 * against lock files to check how a held lock and a stale one are handled.
 */
package com.sun.web.search.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.web.admin.util.Util;

import nativeserver.InstanceProcess;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * SearchAdmin run as users run it, on the collection docs of a copy of the sample instance.
 */
public class SearchAdminTest {

    /**
     * Shared by the tests and changed by them: rotten.pdf is added and notes.txt deleted.
     */
    private static InstanceProcess instance;

    @BeforeClass
    public static void copyTheSample() throws Exception {
        instance = new InstanceProcess();
        // In the subfolder, so the pattern *.txt picks it up along with notes.txt only because *
        // also matches '/'.
        instance.write("docs/sub/deep.txt", "A text file one folder down.\n");
        writePdf(instance.file("docs/report.pdf"), "The zeppelin report.");
    }

    /** A one-page PDF holding the text. */
    public static void writePdf(File file, String text) throws Exception {
        // The inner try closes the content stream before save writes the file, and the outer try
        // closes the document afterwards. The text starts 72 points from the left edge and 700
        // points up from the bottom, in Helvetica 12, one of the standard 14 fonts.
        try (PDDocument pdf = new PDDocument()) {
            PDPage page = new PDPage();
            pdf.addPage(page);
            try (PDPageContentStream s = new PDPageContentStream(pdf, page)) {
                s.beginText();
                s.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
                s.newLineAtOffset(72, 700);
                s.showText(text);
                s.endText();
            }
            pdf.save(file);
        }
    }

    /**
     * Runs SearchAdmin with the instance root of the given instance; the exit code, then what
     * it printed to standard output.
     */
    public static String[] searchAdmin(InstanceProcess instance, String... args) throws Exception {
        // The child uses the same java executable, library path and class path as the test JVM.
        // The instanceRoot property points SearchAdmin at this copy.
        List<String> cmd = new ArrayList<String>(Arrays.asList(
            System.getProperty("java.home") + "/bin/java",
            "-Djava.library.path=" + System.getProperty("java.library.path"),
            "-Dcom.sun.web.instanceRoot=" + instance.root.getPath(),
            "-cp", System.getProperty("java.class.path"),
            "com.sun.web.search.admin.SearchAdmin"));
        // The caller's arguments follow the main class name unchanged.
        cmd.addAll(Arrays.asList(args));
        File out = new File(instance.root, "searchadmin.out");
        // Output and errors go to fixed files in the instance root, and each run overwrites them.
        // Runs that overlap therefore need separate instances, and the error file only ever holds
        // the last run's errors.
        Process p = new ProcessBuilder(cmd).redirectOutput(out)
            .redirectError(new File(instance.root, "searchadmin.err")).start();
        // waitFor blocks until the child exits, so the output file is complete when it is read. A
        // result looks like {"0", "COMMAND=...\nSTATUS=succeeded\n"}.
        int rc = p.waitFor();
        return new String[] {Integer.toString(rc), new String(Files.readAllBytes(out.toPath()),
                                                               "UTF-8")};
    }

    /**
     * searchAdmin on the class's shared instance.
     */
    private static String[] run(String... args) throws Exception {
        return searchAdmin(instance, args);
    }

    private static void assertPrints(String[] r, String... lines) {
        // A nonzero exit fails first, with the whole output as the message.
        assertEquals(r[1], "0", r[0]);
        List<String> printed = Arrays.asList(r[1].split("\n"));
        for (String line : lines) {
            // Each expected line must equal a whole printed line; order does not matter and any
            // extra lines are allowed.
            assertTrue(line + " in " + r[1], printed.contains(line));
        }
    }

    @Test
    public void patternsSelectTheFilesToAddAndRemoveAndReindexDropsDeletedOnes() throws Exception {
        // * also matches '/'
        assertPrints(run("adddocs", "-instance", "test", "-vs", "test", "-collection", "docs",
                         "-pattern", "*.txt"),
                     "COMMAND=Adding documents", "COLLECTION=docs", "PATTERN=*.txt",
                     "PROCESSED=2", "INDEXED=2", "STATUS=succeeded");
        // a file that is no PDF is processed but not indexed
        instance.write("docs/rotten.pdf", "no PDF");
        // [gr]* matches guide.html, report.pdf and rotten.pdf, giving PROCESSED=3, while only two
        // are indexed because rotten.pdf is not a PDF.
        assertPrints(run("adddocs", "-instance", "test", "-vs", "test", "-collection", "docs",
                         "-pattern", "[gr]*"), "PROCESSED=3", "INDEXED=2", "STATUS=succeeded");
        File collection = instance.file("collections/test/docs");
        // The PDF's text is stored as HTML under converted/, named after the PDF with .html
        // appended.
        String converted = new String(Files.readAllBytes(
            new File(collection, "converted/report.pdf.html").toPath()), "UTF-8");
        assertTrue(converted, converted.contains("The zeppelin report."));
        assertTrue(new File(collection, "index").list().length > 1);

        assertPrints(run("removedocs", "-instance", "test", "-vs", "test", "-collection", "docs",
                         "-pattern", "sub/*"),
                     "COMMAND=Removing documents", "PATTERN=sub/*", "PROCESSED=4", "REMOVED=1",
                     "STATUS=succeeded");

        // index.html was never added, deep.txt was removed, notes.txt is deleted now
        assertTrue(instance.file("docs/notes.txt").delete());
        // Three entries remain to check, and of these only notes.txt is gone from disk.
        assertPrints(run("reindexcoll", "-instance", "test", "-vs", "test", "-collection", "docs"),
                     "COMMAND=Reindexing", "PROCESSED=3", "UPDATED=0", "REMOVED=1",
                     "STATUS=succeeded");

        String history = new String(Files.readAllBytes(
            new File(collection, "history").toPath()), "UTF-8");
        // Each command is recorded with a space after its last argument, and the two runs appear
        // in direct sequence.
        assertTrue(history, history.contains(
            "searchadmin removedocs -instance test -vs test -collection docs -pattern sub/* \n"
            + "searchadmin reindexcoll -instance test -vs test -collection docs \n"));
        assertTrue(new File(collection, "log").length() > 0);
    }

    @Test
    public void badArgumentsExitWith1AndUnknownServerOrCollectionWith2And3() throws Exception {
        // Without -collection the arguments are rejected: exit code 1 and the usage text on
        // standard output.
        String[] r = run("adddocs", "-instance", "test", "-vs", "test", "-pattern", "*");
        assertEquals("1", r[0]);
        assertTrue(r[1], r[1].startsWith("SearchAdmin <adddocs | removedocs | reindexcoll>"));
        // An unknown command, a -pattern with no value, and -pattern given to reindexcoll all exit
        // with 1 as well.
        assertEquals("1", run("finddocs", "-instance", "test", "-vs", "test")[0]);
        assertEquals("1", run("removedocs", "-instance", "test", "-vs", "test",
                              "-collection", "docs", "-pattern")[0]);
        assertEquals("1", run("reindexcoll", "-instance", "test", "-vs", "test",
                              "-collection", "docs", "-pattern", "*")[0]);
        // An unknown encoding exits with 1 before any work, so no STATUS line is printed.
        r = run("adddocs", "-instance", "test", "-vs", "test", "-collection", "docs",
                "-pattern", "none", "-enc", "UTF-9");
        assertEquals("1", r[0]);
        assertFalse(r[1], r[1].contains("STATUS="));
        // An unknown virtual server exits with 2; an unknown collection exits with 3.
        assertEquals("2", run("reindexcoll", "-instance", "test", "-vs", "other",
                              "-collection", "docs")[0]);
        assertEquals("3", run("reindexcoll", "-instance", "test", "-vs", "test",
                              "-collection", "other")[0]);
        // The error file holds only the last run, the one for the unknown collection.
        String err = new String(Files.readAllBytes(
            new File(instance.root, "searchadmin.err").toPath()), "UTF-8");
        assertTrue(err, err.contains("ERROR=Collection 'other' does not exist\n"));
    }

    /** The lock file of an adddocs of the pattern in the collection docs of the instance. */
    private static File lock(InstanceProcess instance, String pattern) throws Exception {
        // mkdirs lets the lock be created even before any adddocs has made the collection folder.
        File collection = instance.file("collections/test/docs");
        collection.mkdirs();
        // The file name depends on the pattern, so adddocs runs with different patterns use
        // different locks.
        return new File(collection.getCanonicalPath() + "/adddocs-" + Util.hashString(pattern)
                        + ".lck");
    }

    @Test
    public void aSecondAdddocsOfAPatternLeavesTheRunningOneAloneAndTakesAStaleLockOver()
            throws Exception {
        // in another copy, at the same time: a lock with an old time stands for a killed adddocs
        InstanceProcess killed = new InstanceProcess();
        // A separate copy keeps this run's output files apart from the parallel run on the shared
        // instance.
        File stale = lock(killed, "*.txt");
        assertTrue(stale.createNewFile());
        // One hour old, so the lock counts as left behind by a killed run.
        stale.setLastModified(System.currentTimeMillis() - 3600000);
        // Runs on its own thread, so this adddocs and the one below proceed at the same time.
        FutureTask<String[]> takeOver = new FutureTask<String[]>(() -> searchAdmin(
            killed, "adddocs", "-instance", "test", "-vs", "test", "-collection", "docs",
            "-pattern", "*.txt"));
        new Thread(takeOver).start();

        // this test plays the running adddocs: it holds the pattern's lock and touches it
        final File lock = lock(instance, "*.html");
        assertTrue(lock.createNewFile());
        // Touches the lock every five seconds to keep it fresh, and stops on interrupt or once the
        // lock is gone.
        Thread owner = new Thread() {
            public void run() {
                while (!isInterrupted() && lock.exists()) {
                    lock.setLastModified(System.currentTimeMillis());
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        owner.start();
        try {
            // The lock is fresh, so this adddocs exits with 0 without processing anything.
            String[] r = run("adddocs", "-instance", "test", "-vs", "test", "-collection", "docs",
                             "-pattern", "*.html");
            assertEquals("0", r[0]);
            assertFalse(r[1], r[1].contains("PROCESSED="));
            assertTrue("the lock of the running one is kept", lock.exists());
            // The stale lock is taken over; the fresh copy holds one .txt, since deep.txt was
            // written only into the shared instance.
            assertPrints(takeOver.get(), "PROCESSED=1", "INDEXED=1", "STATUS=succeeded");
            assertFalse("the stale lock is removed", stale.exists());
        } finally {
            // Runs even if an assertion fails, and join waits until the thread has stopped
            // touching the lock.
            owner.interrupt();
            owner.join();
        }
    }
}
