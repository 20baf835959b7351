/*
 * Fixed set of seven serializable kind values, each holding an ordinal from 0 to 6 that indexes a
 * name table and drives the group tests. The private constructor means the public constants are
 * the only instances this class creates. fromIndex maps an int back to a constant and is()
 * compares kinds by ordinal. Names come from decodeStrings during class initialization.
 */
package pl.com.galmelix.crypto.library;

import java.io.Serializable;

public class EnumKind
  implements Serializable
{
  private static final long serialVersionUID = 1350179618770972398L;
  private static final int FIRST_INDEX = 0;
  private static final int SECOND_INDEX = 1;
  private static final int THIRD_INDEX = 2;
  private static final int FOURTH_INDEX = 3;
  private static final int FIFTH_INDEX = 4;
  private static final int SIXTH_INDEX = 5;
  private static final int SEVENTH_INDEX = 6;
  public static final EnumKind FIRST = new EnumKind(0);
  public static final EnumKind SECOND = new EnumKind(1);
  public static final EnumKind THIRD = new EnumKind(2);
  public static final EnumKind FOURTH = new EnumKind(3);
  public static final EnumKind FIFTH = new EnumKind(4);
  public static final EnumKind SIXTH = new EnumKind(5);
  public static final EnumKind SEVENTH = new EnumKind(6);
  /**
   * Indexed by ordinal, so its order must follow FIRST through SEVENTH; it is filled after the
   * constants are built, which works because getName reads it only when called.
   */
  private static final String[] names = { decodeStrings(""), decodeStrings(""),
    decodeStrings(""), decodeStrings(""), decodeStrings(""),
    decodeStrings(""), decodeStrings("") };
  private int ordinal = -1;
  public static int instanceCount;

  private EnumKind(int ordinal) {
    this.ordinal = ordinal;
  }

  public String toString()
  {
    return getName();
  }

  public String getName() {
    return names[this.ordinal];
  }

  /**
   * True for FIRST, SECOND and THIRD (ordinals 0 to 2).
   */
  public boolean isFirstGroup() {
    return (this.ordinal == 0) || 
      (this.ordinal == 1) || 
      (this.ordinal == 2);
  }

  public boolean isSecondGroup() {
    return (this.ordinal == 3) || 
      (this.ordinal == 4);
  }

  /**
   * Matches ordinal 5, which is the SIXTH constant; isSixthKind likewise matches ordinal 6, the
   * SEVENTH constant.
   */
  public boolean isFifthKind() {
    return (this.ordinal == 5);
  }

  public boolean isSixthKind() {
    return (this.ordinal == 6);
  }

  public int getOrdinal() {
    return this.ordinal;
  }

  /**
   * Although an instance method, it ignores this and returns the shared constant for index 0 to 6;
   * any other index throws IllegalArgumentException.
   */
  public EnumKind fromIndex(int index) {
    EnumKind enumKind = null;
    switch (index)
    {
    case 0:
      enumKind = FIRST;
      break;
    case 1:
      enumKind = SECOND;
      break;
    case 2:
      enumKind = THIRD;
      break;
    case 3:
      enumKind = FOURTH;
      break;
    case 4:
      enumKind = FIFTH;
      break;
    case 5:
      enumKind = SIXTH;
      break;
    case 6:
      enumKind = SEVENTH;
      break;
    default:
      throw new IllegalArgumentException(decodeStrings(""));
    }

    return enumKind;
  }
  /**
   * Compares ordinals rather than identity, so a deserialized copy still matches its constant; a
   * null kind throws NullPointerException.
   */
  public boolean is(EnumKind kind) {
    return this.ordinal == kind.getOrdinal();
  }

  /**
   * XORs each character with one of five fixed keys chosen by its position modulo 5, then interns
   * the result; a one-character string has that character XORed with 0x2e first and then again
   * with the key for position 0.
   */
  private static String decodeStrings(String s)
  {
    char[] tmp = s.toCharArray();
    if (tmp.length < 2) {
      tmp[0] = ((char)(tmp[0] ^ 0x2e));
    }
    int x = 0; for (int len = tmp.length; x < len; x++)
    {
      int xorKey;
      switch (x % 5) {
      case 0:
        xorKey = 84;
        break;
      case 1:
        xorKey = 78;
        break;
      case 2:
        xorKey = 125;
        break;
      case 3:
        xorKey = 91;
        break;
      default:
        xorKey = 46;
        break;
      }
      tmp[x] = ((char)(tmp[x] ^ xorKey));
    }

    return new String(tmp).intern();
  }
}
