/*
 * Prints a throwable's stack trace to a string and keeps only the first unbroken run of "at" frame
 * lines.
 */
package app.util2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class StackTraceUtils {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * 异常堆栈的格式不一样，有些只有类名和报错的方法名，有的带代码行数，
     * 这个方法返回异常堆栈中每一行调用信息将对应的异常堆栈中每一行调用信息构造成 List
     */
    public static List<String> getStackTraceLines(Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer, true));
        String exString = writer.toString();
        // StringTokenizer treats each separator character as a delimiter, so "\r\n" splits on
        // either character and blank lines disappear.
        StringTokenizer token = new StringTokenizer(exString, LINE_SEPARATOR);
        List<String> lines = new ArrayList<>();
        boolean lastMatch = false;
        while (token.hasMoreTokens()) {
            String line = token.nextToken();
            // 只接受前面全是空白的 at 关键字
            int pos = line.indexOf("at");
            if (pos != -1 && line.substring(0, pos).trim().isEmpty()) {
                lines.add(line);
                lastMatch = true;
            } else if (lastMatch) {
                break;
            }
        }
        return lines;
    }
}
