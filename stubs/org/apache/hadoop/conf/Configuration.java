/*
 * Stand-in for Hadoop's configuration (org.apache.hadoop.conf.Configuration) as the Nutch
 * stand-in uses it: the parsing is done by Apache Tika, which needs no settings, so the object
 * only travels with the calls.
 */
package org.apache.hadoop.conf;

/**
 * Holds no settings and loads no resources, unlike Hadoop's Configuration, which reads
 * core-default.xml and core-site.xml.
 */
public class Configuration {
}
