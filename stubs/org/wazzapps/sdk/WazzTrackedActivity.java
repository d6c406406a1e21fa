// A plain stand-in for the ad SDK's tracked-activity type.
package org.wazzapps.sdk;

public interface WazzTrackedActivity {

	String getActivityName();
}
