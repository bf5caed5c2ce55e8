/*
 * Accepts directories and any file whose path ends with one of five extensions, ignoring case, for
 * use as the FileFilter of File.listFiles. The extensions live in fields that accept() may
 * overwrite: an empty one is replaced the first time accept() checks a non-directory, and the
 * replacement stays for later calls.
 */
package systems.dalbevia.yucchi;

import java.io.File;
import java.io.FileFilter;

/**
 * ファイルをフィルタリングします。
 */
class Filter implements FileFilter {

    private String ex1, ex2, ex3, ex4, ex5;

    public Filter(String ex1, String ex2, String ex3, String ex4, String ex5) {
        this.ex1 = ex1;
        this.ex2 = ex2;
        this.ex3 = ex3;
        this.ex4 = ex4;
        this.ex5 = ex5;
    }

    public boolean accept(File f) {
    	//ディレクトリかチェック。ディレクトリの場合は許可。
        if (f.isDirectory()) {
            return true;
        }
        // ディレクトリ以外は、検索対象拡張子かどうかチェック
        String name = f.getPath().toLowerCase();

        // endsWith("") is true for every path, so without this swap an empty slot would accept
        // every file; each argument must be non-null since equals is called on it.
        if (ex1.equals("")) { ex1 = ".yucchi"; }
        if (ex2.equals("")) { ex2 = ".yucchi"; }
        if (ex3.equals("")) { ex3 = ".yucchi"; }
        if (ex4.equals("")) { ex4 = ".yucchi"; }
        if (ex5.equals("")) { ex5 = ".yucchi"; }

        // The path and the extensions are both lower-cased, so the match ignores case.
        if (name.endsWith(ex1.toLowerCase()))
			{ return true; }
        else if (name.endsWith(ex2.toLowerCase()))
			{ return true; }
        else if (name.endsWith(ex3.toLowerCase()))
			{ return true; }
        else if (name.endsWith(ex4.toLowerCase()))
			{ return true; }
        else if (name.endsWith(ex5.toLowerCase()))
        	{ return true; }

        return false;
    }
}
