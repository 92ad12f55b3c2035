/*
 * Plain data holder of four public strings; here even the id is text.
 */
package com.example.Model;

public class InfoModel {
    public String id;
    public String image;
    public String name;
    public String desc;
}
