/*
 * Holds package-private ints and int arrays with no behaviour; the constructor sizes three arrays
 * at 3 elements and two at 4.
 */
package priraTix.mpa;

class d implements Constants {

  int caseCode, gain, byteCount, bitBuffer, dataLength, index, count;
  int[] longBits;
  int[] gotoBits;
  int alpha, charCode, errorCode, newValue2, ifFlag, tryCount;
  int[] elseBits;
  int intValue;
  short[] voidValues;
  int hash;
  int doCount;

  int[] frames;
  int[] forBits;
  int nullFlag;

  d() {
    longBits   = new int[3];
    gotoBits   = new int[3];
    elseBits   = new int[3];

    frames = new int[4];
    forBits    = new int[4];
  }

}
