/*
 * Stand-in for the Gizwits WiFi SDK's log level setting (com.gizwits.gizwifisdk.enumration.GizLogPrintLevel).
 * Only the value the app passes; the stand-in prints no log.
 */
package com.gizwits.gizwifisdk.enumration;

public enum GizLogPrintLevel {
	GizLogPrintNone
}
