/*
 * Builds the privacy policy screen and checks that its text view holds the policy: it must start
 * with the title and mention permissions. The full text is the assertion message, so a failure
 * shows what was actually displayed.
 */
package com.calsanix.quotes;

import static org.junit.Assert.assertTrue;

import com.calsanix.quotes.ads.PrivayPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {
    @Test
    public void showsThePolicyText() {
        PrivayPolicy p = Robolectric.buildActivity(PrivayPolicy.class).setup().get();
        String text = p.tvPolicy.getText().toString();
        assertTrue(text, text.startsWith("Privacy Policy") && text.contains("Permissions"));
    }
}
