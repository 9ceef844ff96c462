/*
 * Checks under Robolectric that VpnDetection.IsVpnConnected reports false for the default emulated
 * networks, then true once one network gains a VPN transport.
 */
package com.velbeto.firezone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VpnDetectionTest {
    @Test
    public void findsVpnOnAnyNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        assertFalse(VpnDetection.IsVpnConnected(context));
        // Index 1 picks the second network rather than the first, so the assertion passes only if
        // detection looks beyond the first network.
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getAllNetworks()[1]);
        // The test relies on this shadow change being seen by the next IsVpnConnected call.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        assertTrue(VpnDetection.IsVpnConnected(context));
    }
}
