/*
 * Declares four int constants holding the values one through four.
 */
package com.belrevel.surelive;

public interface StatusCodes2 {
    int CODE_ONE = 1;
    int CODE_TWO = 2;
    int CODE_THREE = 3;
    int CODE_FOUR = 4;
}
