/*
 * Names the game's launch activity; all its behavior comes from Cocos2dxActivity unchanged.
 */
package jp.co.belvatia.funghisden.en;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
}
