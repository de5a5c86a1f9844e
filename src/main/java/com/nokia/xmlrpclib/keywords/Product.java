/*
 * Keyword "product" parses its first two arguments as decimal integer strings and returns their
 * product; kwargs are ignored.
 */
package com.nokia.xmlrpclib.keywords;

import com.google.common.collect.Lists;
import com.nokia.xmlrpclib.Keyword;

import java.util.List;
import java.util.Map;

public class Product implements Keyword {
  @Override
  public String getName() {
    return "product";
  }

  @Override
  public List<String> getArguments() {
    return Lists.newArrayList("i1", "i2");
  }

  @Override
  public String getDocumentation() {
    return "Returns product of two numbers";
  }

  @Override
  public Object run(final List<?> args, final Map<?, ?> kwargs) {
    // Each argument must be a String; any other type fails the cast, and a non-numeric string
    // throws NumberFormatException.
    final Integer i1 = Integer.valueOf((String) args.get(0));
    final Integer i2 = Integer.valueOf((String) args.get(1));

    // Int overflow wraps: "65536" times "65536" gives 0.
    return i1 * i2;
  }
}
