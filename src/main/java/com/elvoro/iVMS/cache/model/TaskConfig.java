package com.elvoro.iVMS.cache.model;

/**
 * Task settings; a new task is enabled, not deleted, and runs once.
 */
public final class TaskConfig {
    public long taskId = -1;
    public int interval = -1;
    public String label = "";
    public int mode = 0;
    public boolean enabled = true;
    public boolean deleted = false;
    public int repeatCount = 1;
}
