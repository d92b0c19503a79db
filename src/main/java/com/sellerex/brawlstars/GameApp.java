/*
 * Extends the shared game activity. After the base onCreate finishes, it calls a static method
 * found by reflection, with class and method names taken from the string table, and passes this
 * instance as both the Activity and the ActivityRunner argument.
 */
package com.sellerex.brawlstars;

import protection.StringTable;

import android.app.Activity;
import android.os.Bundle;

import com.sellerex.titan.ActivityRunner;
import com.sellerex.titan.ReflectionUtils;

public class GameApp extends com.sellerex.titan.GameApp implements ActivityRunner {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReflectionUtils.callStaticMethod(StringTable.get(793), StringTable.get(794),
                new Object[]{this, this},
                new Class[]{Activity.class, ActivityRunner.class});
    }
}
