/*
 * Integer ids of the layout variables, which setVariable compares against; _all (0) is the field
 * id that onFieldChange accepts for a change to a whole observed value.
 */
package fr.evdebex.souvenirs;

/**
 * Binding ids of the layout variables, as DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int album = 1;

  public static final int callback = 2;

  public static final int element = 3;

  public static final int fragment = 4;

  public static final int page = 5;
}
