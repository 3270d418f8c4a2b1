/*
 * Checks each time the timer fires whether the server should be reconfigured. That happens when a
 * registered web module's ReloadTrigger reports a change, or when the auto-deploy entries differ
 * from the snapshot taken at construction. On the first such change, run requests a
 * reconfiguration from NSAPIRunner and cancels this task, so it fires at most once.
 */
package com.sun.webserver.connector.nsapi;

import java.io.File;
import java.util.ArrayList;
import java.util.ListIterator;
import java.util.TimerTask;

public class NSAPIReloaderTask extends TimerTask {

    ArrayList<ReloadTrigger> triggers = new ArrayList<>();
    private ArrayList<String> deployedApps = new ArrayList<>();
    private String autodeployDirName = null;
    private File autodeployDir = null;


    public NSAPIReloaderTask(String appBase) {
	// For an appBase of "/srv/apps" this is "/srv/apps/../auto-deploy", a directory beside the
	// base.
	autodeployDirName = appBase  + File.separator + ".." +
	    File.separator + "auto-deploy";
	autodeployDir = new File(autodeployDirName);
	if (autodeployDir.isDirectory() && autodeployDir.canRead()) {
	    String list[] = autodeployDir.list();
	    for (int i=0; i<list.length; i++) {
		if (isAutodeployFile(autodeployDirName + File.separator + list[i]))
		    deployedApps.add(list[i]);
	    }
	}
    }


    public void add(WebModule wm) {
	triggers.add(new ReloadTrigger(wm));
    }

    public void run() {
	boolean modified = false;
	ListIterator<ReloadTrigger> iter = triggers.listIterator();
	while (iter.hasNext()) {
	    ReloadTrigger trigger = iter.next();
	    if (trigger.isModified()) {
		modified = true;
		break;
	    }
	}

	if (modified || isAutodeployDue()) {
	    NSAPIRunner.requestReconfiguration();
	    cancel();
        }
    }


    public boolean isAutodeployDue() {
	if (autodeployDir.isDirectory() && autodeployDir.canRead()) {
	    int deployedCount = 0;

	    String list[] = autodeployDir.list();
	    for (int i=0; i<list.length; i++) {
		if (isAutodeployFile(autodeployDirName + File.separator + list[i])) {
		    deployedCount++;
		    // An entry missing from the snapshot means a new deployment.
		    if (!deployedApps.contains(list[i]))
			return true;
		}
	    }

	    // Fewer entries than in the snapshot means one was removed; for example, 3 recorded but 2
	    // present.
	    if (deployedApps.size() > deployedCount) {
		return true;
	    }
	}

	return false;
    }


    private boolean isAutodeployFile(String fileName) {
	// of plain files, process only WAR files
	File f = new File(fileName);
	// Directories and other non-regular entries count as deployments; regular files count only if
	// they end in ".war".
	if (!f.isFile())
	    return true;
	if (fileName.endsWith(".war"))
	    return true;

	return false;
    }

}
