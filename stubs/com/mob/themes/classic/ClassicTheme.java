// Stand-in for onekeyshare's classic share panel theme.
package com.mob.themes.classic;

import com.mob.OnekeyShareThemeImpl;

public class ClassicTheme extends OnekeyShareThemeImpl {
}
