/*
 * Registers under "sum" and returns the integer total of its first two arguments, each a decimal
 * integer string; extra arguments and kwargs are ignored.
 */
package com.nokia.xmlrpclib.keywords;

import com.google.common.collect.Lists;
import com.nokia.xmlrpclib.Keyword;

import java.util.List;
import java.util.Map;

/** Keyword that adds two integers passed as strings. */
public class Sum implements Keyword {
  @Override
  public String getName() {
    return "sum";
  }

  @Override
  public List<String> getArguments() {
    return Lists.newArrayList("i1", "i2");
  }

  @Override
  public String getDocumentation() {
    return "Returns sums of two numbers";
  }

  @Override
  public Object run(final List<?> args, final Map<?, ?> kwargs) {
    // With fewer than two arguments, get throws IndexOutOfBoundsException before any parsing
    // happens.
    final Integer i1 = Integer.valueOf((String) args.get(0));
    final Integer i2 = Integer.valueOf((String) args.get(1));

    // "2" and "40" give 42, returned as a boxed Integer.
    return i1 + i2;
  }
}
