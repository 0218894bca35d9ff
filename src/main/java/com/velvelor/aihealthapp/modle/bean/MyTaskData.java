package com.velvelor.aihealthapp.modle.bean;

/**
 * One daily task (personal/daily/tasks); the code reads none of its fields.
 */
public class MyTaskData {
}
