package com.solrotor;

import android.content.Intent;

import com.solrotor.containers.base.SplashActivity;
import com.solrotor.containers.tutorial.TutorialActivity;
import com.solrotor.testing.StandIns;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        StandIns.server();
    }

    @Test
    public void firstLaunchOpensTheTutorial() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        StandIns.settle(3000);
        Intent next = StandIns.nextStarted();
        assertNotNull(next);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
    }
}
