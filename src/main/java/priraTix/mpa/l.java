/*
 * Holds twenty-six package-private int fields and no methods, each zero until code in the package
 * sets it.
 */
package priraTix.mpa;

class l {

  int longValue;
  int limit;
  int chunk;
  int depth;
  int idx;
  int frame;
  int forCount;
  int gotoCount;
  int elseCount;
  int alpha;
  int intCount;
  int voidCount;
  int caseCount;
  int doCount;
  int tryCount;
  int gamma;
  int key;
  int charCount;
  int byteCount;
  int height;
  int nullCount;
  int jump;
  int ifCount;
  int end;
  int newCount;
  int beta;

}
