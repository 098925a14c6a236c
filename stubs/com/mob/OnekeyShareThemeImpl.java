// Stand-in for onekeyshare's theme base: a theme of the share panel (the panel itself is not rebuilt).
package com.mob;

public abstract class OnekeyShareThemeImpl {
}
