/* Stand-in for the IntelliJ Platform, which loads this plug-in: only the members the plug-in calls. */
package com.intellij.openapi.project;

/** Marks a part that may run while indexes are being built. */
public interface DumbAware {}
