/*
 * Pins the string helpers with worked examples of input and output: how file names are shown, how
 * query strings are joined, how badges and contact details are masked, how index letters are
 * picked and how lists are split into chunks. These are plain JUnit tests that need no Android
 * runtime.
 */
package com.selmelia.android.powersdk.base.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PwrStringUtilsTest {

    @Test
    public void fileNamesKeepTheirTypeAndShortenLongNames() {
        // The given type replaces the name's own extension. A name that starts with a dot is kept
        // whole.
        assertEquals("report.pdf", PwrStringUtils.getShowFileName("report.doc", "pdf", 20));
        assertEquals(".bashrc", PwrStringUtils.getShowFileName(".bashrc", "txt", 20));
        // With a limit of 6, the 26-letter base is cut to its first four and last two letters
        // around an ellipsis, and the extension is added back after it.
        assertEquals("abcd...yz.txt", PwrStringUtils.getShowFileName("abcdefghijklmnopqrstuvwxyz.txt", "txt", 6));
        assertEquals("", PwrStringUtils.getShowFileName(" ", "txt", 20));
        assertEquals("a/b", PwrStringUtils.getQiniuFilePath("/a/b"));
    }

    @Test
    public void paramsAreAppendedWithTheRightSeparator() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "1");
        params.put("b", "2");
        // On a bare URL the first parameter gets a question mark, and a URL that already has a
        // query gets an ampersand. LinkedHashMap keeps a before b, so the expected order is fixed.
        assertEquals("http://h/p?a=1&b=2", PwrStringUtils.appendParams("http://h/p", params));
        assertEquals("http://h/p?x=0&a=1", PwrStringUtils.appendParam("http://h/p?x=0", "a", "1"));
    }

    @Test
    public void unreadCountsMasksAndLetters() {
        assertEquals("99", PwrStringUtils.getUnreadNum(99));
        // Counts above 99 are capped as 99+. A null phone gives an empty string. The email keeps
        // the first and last letters of its local part and masks each letter between them, while a
        // one-letter local part is left as it is.
        assertEquals("99+", PwrStringUtils.getUnreadNum(100));
        assertEquals("138****5678", PwrStringUtils.getPhone("13812345678"));
        assertEquals("", PwrStringUtils.getPhone(null));
        assertEquals("a**d@x.com", PwrStringUtils.getEmail("abcd@x.com"));
        assertEquals("a@x.com", PwrStringUtils.getEmail("a@x.com"));
        assertEquals("Z", PwrStringUtils.getFirstLetter("zhang"));
        assertEquals("Q", PwrStringUtils.getLetterBar("Q"));
        // Anything that is not a letter, including the empty string, falls into the # bucket.
        assertEquals("#", PwrStringUtils.getLetterBar("1"));
        assertEquals("#", PwrStringUtils.getLetterBar(""));
    }

    @Test
    public void listsSplitIntoChunksWithTheRestLast() {
        List<Integer> list = Arrays.asList(1, 2, 3, 4, 5, 6, 7);
        // Seven items in chunks of three give 3, 3 and the remaining 1 last. A chunk size larger
        // than the list gives the whole list as one chunk, and an empty list gives null rather
        // than an empty list.
        assertEquals(Arrays.asList(Arrays.asList(1, 2, 3), Arrays.asList(4, 5, 6), Arrays.asList(7)), PwrStringUtils.splitList(list, 3));
        assertEquals(Arrays.asList(list), PwrStringUtils.splitList(list, 10));
        assertEquals(1, PwrStringUtils.splitListForSql(list).size());
        assertNull(PwrStringUtils.splitList(Arrays.<Integer>asList(), 3));
    }
}
