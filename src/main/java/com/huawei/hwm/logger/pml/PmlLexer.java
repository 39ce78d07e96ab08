/*
 * Turns text into tokens. Each token holds the text gathered before a delimiter and a flag for
 * that delimiter: ':' gives TypeIdentifier, '(' gives ValueBegin and ')' gives ValueEnd. Quoted
 * runs are copied with escapes resolved. Comments written as '(' '*' … '*' ')' are skipped,
 * including nested ones. Trailing blanks are trimmed. getToken returns null when input ends before
 * a delimiter. The single token_ buffer is reused and cleared on each call.
 */
package com.huawei.hwm.logger.pml;

import static com.huawei.hwm.logger.pml.PML.CHAR_TAG;
import static com.huawei.hwm.logger.pml.PML.COMMENT_TAG;
import static com.huawei.hwm.logger.pml.PML.ESCAPE_TAG;
import static com.huawei.hwm.logger.pml.PML.STRING_TAG;
import static com.huawei.hwm.logger.pml.PML.TYPE_TAG;
import static com.huawei.hwm.logger.pml.PML.VALUE_LEFT_TAG;
import static com.huawei.hwm.logger.pml.PML.VALUE_RIGHT_TAG;

import com.huawei.hwm.logger.base.CharInStream;
import com.huawei.hwm.logger.base.InStreamInterface;

public class PmlLexer {
    public enum Flag {
        TypeIdentifier, ValueBegin, ValueEnd, InvalidToken
    }

    public class Token {
        public Token(Flag flag, String data) {
            flag_ = flag;
            data_ = data;
        }

        public Flag flag() {
            return flag_;
        }

        public String data() {
            return data_;
        }

        public boolean empty() {
            return (data_ == null || data_.length() == 0);
        }

        public Flag flag_ = Flag.InvalidToken;
        public String data_;
    }

    public PmlLexer(InStreamInterface iptr) {
        iptr_ = iptr;
    }

    public PmlLexer(String pml) {
        iptr_ = new CharInStream(pml);
    }

    /**
     * Example: for name : int ( 5 ), successive calls return TypeIdentifier "name", ValueBegin
     * "int" and ValueEnd "5". Blanks inside a token are appended and only the trailing ones are
     * trimmed.
     */
    public Token getToken() {
        token_.delete(0, token_.length());

        int ch = __skip_blank();
        if (ch == -1) {
            return null;
        }

        do {
            if (TYPE_TAG == ch) {
                return token(Flag.TypeIdentifier);

            } else if (VALUE_LEFT_TAG == ch) {
                // Peeking leaves the character after '(' in the stream unless it turns out to be
                // the comment marker.
                int ch_next = __peek_char();
                if (ch_next == -1) {
                    return null;
                }

                // Skips the '*', consumes the comment up to its matching close at depth 1, skips
                // blanks and pushes the next character back so that the loop's __get_char resumes
                // there. Text gathered before the comment stays in token_.
                if (COMMENT_TAG == ch_next) {
                    __skip_char();

                    ch_next = __get_char();
                    if (ch_next == -1) {
                        return null;
                    }
                    handleCommentCount(ch_next, 1);

                    ch_next = __skip_blank();
                    if (ch_next == -1) {
                        return null;
                    }
                    __putback_char(ch_next);

                } else {
                    return token(Flag.ValueBegin);
                }

            } else if (VALUE_RIGHT_TAG == ch) {
                return token(Flag.ValueEnd);

            } else if (STRING_TAG == ch || CHAR_TAG == ch) {
                // A true result means input ran out inside the quoted text, so no token is
                // produced.
                boolean isLefted = handlePmlParse(ch);
                if (isLefted) {
                    return null;
                }

            } else {
                append(ch);
            }

            ch = __get_char();
        } while (ch != -1);

        // Input that ends without a delimiter returns null, and any text gathered so far is
        // dropped.
        return null;
    }

    // Reads a quoted section; adjacent quoted sections are joined into one token
    public final boolean handlePmlParse(int ch) {
        // Only the same quote character closes the section, so ' inside "…" is literal. ESCAPE_TAG
        // makes the next character literal. After a close, blanks are skipped; a following quote
        // of either kind continues the same token, and any other character is pushed back.
        // Example: "ab" 'c^'d' yields abc'd.
        do {
            do {
                int charRight = __get_char();
                if (charRight == -1 || ch == charRight) {
                    break;
                } else if (ESCAPE_TAG == charRight) {
                    int ch_next = __get_char();
                    if (ch_next == -1) {
                        return true;
                    }
                    charRight = ch_next;
                }

                append(charRight);
            } while (true);

            if (!__stream_ok()) {
                return true;
            }

            ch = __skip_blank();
            if (ch == -1) {
                return false;
            }
        } while (STRING_TAG == ch || CHAR_TAG == ch);

        __putback_char(ch);
        return false;
    }

    /**
     * ch holds the previous character, and flag tracks the nesting depth. A '(' then '*' pair
     * raises the depth and a '*' then ')' pair lowers it; the loop stops at depth 0 or at end of
     * input. Example: (* a (* b *) c *) goes through depths 1, 2, 1 and 0.
     */
    public final void handleCommentCount(int ch, int flag) {
        do {
            int ch_next = __get_char();
            if (ch_next == -1) {
                break;
            }

            if (COMMENT_TAG == ch && VALUE_RIGHT_TAG == ch_next) {
                if (--flag <= 0) {
                    break;
                }
            } else if (VALUE_LEFT_TAG == ch && COMMENT_TAG == ch_next) {
                ++flag;
            }

            ch = ch_next;

        } while (true);
    }

    public void append(int ch) {
        token_.append((char) ch);
    }

    /**
     * Counts blanks back from the end using CharInStream.isBlankChar, then cuts them off, so "abc
     * " becomes "abc". The Token gets its own String snapshot, so reusing the buffer does not
     * affect it.
     */
    public Token token(Flag flag) {
        int blankCount = 0;
        for (int i = token_.length(); i > 0; --i) {
            if (!CharInStream.isBlankChar(token_.charAt(i - 1))) {
                break;
            }
            ++blankCount;
        }

        token_.delete(token_.length() - blankCount, token_.length());
        return new Token(flag, token_.toString());
    }

    public int __get_char() {
        return iptr_.get();
    }

    public int __peek_char() {
        return iptr_.peek();
    }

    public void __putback_char(int ch) {
        iptr_.putback(ch);
    }

    public void __unget_char() {
        iptr_.unget();
    }

    public int __skip_blank() {
        return iptr_.skip_blank();
    }

    public void __skip_char() {
        iptr_.ignore();
    }

    /**
     * A stream that has not reported eof is considered usable.
     */
    public boolean __stream_ok() {
        return !iptr_.eof();
    }

    public boolean eof() {
        return iptr_.eof();
    }

    public InStreamInterface iptr_;
    /**
     * The buffer starts at 1024 characters and grows as needed.
     */
    public StringBuilder token_ = new StringBuilder(1024);
}
