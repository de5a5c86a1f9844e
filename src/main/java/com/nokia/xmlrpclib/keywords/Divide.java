/*
 * Keyword "divide" parses its first two arguments as decimal integer strings and returns their
 * integer quotient; kwargs are ignored.
 */
package com.nokia.xmlrpclib.keywords;

import com.google.common.collect.Lists;
import com.nokia.xmlrpclib.Keyword;

import java.util.List;
import java.util.Map;

public class Divide implements Keyword {
  @Override
  public String getName() {
    return "divide";
  }

  @Override
  public List<String> getArguments() {
    return Lists.newArrayList("i1", "i2");
  }

  @Override
  public String getDocumentation() {
    return "Divides numbers";
  }

  @Override
  public Object run(final List<?> args, final Map<?, ?> kwargs) {
    final Integer i1 = Integer.valueOf((String) args.get(0));
    final Integer i2 = Integer.valueOf((String) args.get(1));

    // Integer division truncates toward zero: "7" and "2" give 3, and "-7" and "2" give -3; a zero
    // divisor throws ArithmeticException.
    return i1 / i2;
  }
}
