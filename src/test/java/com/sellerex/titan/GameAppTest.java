package com.sellerex.titan;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
    @Test
    public void start() {
        ActivityController<com.sellerex.brawlstars.GameApp> c =
                Robolectric.buildActivity(com.sellerex.brawlstars.GameApp.class);
        try {
            c.create();
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
        GameApp app = c.get();
        System.out.println("instance " + (GameApp.instance == app) + " old " + app.securePreferencesOld + " view " + app.m_view);
        c.start().resume();
        System.out.println("resumed");
    }
}
