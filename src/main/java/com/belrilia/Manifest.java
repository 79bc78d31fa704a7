package com.belrilia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
     /**
      * Permission name string the app declares for receiving its own cloud messages.
      */
     public static final String C2D_MESSAGE="com.belrilia.permission.C2D_MESSAGE";
  } 
}
