/*
 * Main screen; inherits all behavior from Capacitor's BridgeActivity, adding nothing.
 */
package org.galdetor.mousekin;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

}
