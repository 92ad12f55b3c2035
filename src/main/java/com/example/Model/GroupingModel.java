/*
 * Plain mutable data holder: an int id and three public string fields, with no logic.
 */
package com.example.Model;

public class GroupingModel {
    public int groupid;
    public String groupname;
    public String groupimage;
    public String groupparent;
}
