package com.brivivio.mo2o.core_base.service;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Tasks handed to the service, such as the share pictures to upload, wait in its queue. */
@RunWith(RobolectricTestRunner.class)
public class TaskServiceTest {

    @Test
    public void aTaskStaysQueuedWhenTheSystemRefusesToStartTheService() {
        // From the background the system refuses to start a service.
        Context background = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public ComponentName startService(Intent service) {
                throw new IllegalStateException("Not allowed to start service " + service + ": app is in background");
            }
        };
        TaskService.RetryableTask upload = new TaskService.RetryableTask() {
            @Override
            public Boolean call() {
                return true;
            }
        };
        TaskService.enqueueTask(background, upload);
        assertTrue(TaskService.TASK_QUEUE.contains(upload));
    }
}
