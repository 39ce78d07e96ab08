/*
 * Parses lexer tokens into a Unit tree by recursive descent. Each __doParser call reads one unit
 * in order: a name in state ParsingName, an optional type in ParsingType, then a value in
 * ParsingValue. A value that closes at once becomes a string value. Otherwise the unit becomes a
 * list, and children are parsed by recursive calls into fresh Units until a sub-call reports end.
 * currUnit_, parsingState_ and token_ are shared across all levels, so each level puts currUnit_
 * back to its own unit before returning.
 */
package com.huawei.hwm.logger.pml;

import com.huawei.hwm.logger.base.InStreamInterface;
import com.huawei.hwm.logger.pml.ntv.Unit;
import com.huawei.hwm.logger.pml.ntv.ValueBase;
import com.huawei.hwm.logger.pml.ntv.ValueList;
import com.huawei.hwm.logger.pml.ntv.ValueString;

public class PmlParserBase {
    public enum ParsingState {
        ParsingName, ParsingType, ParsingValue;

        public boolean parsingName() {
            return this == ParsingName;
        }

        public boolean parsingType() {
            return this == ParsingType;
        }

        public boolean parsingValue() {
            return this == ParsingValue;
        }
    }

    /**
     * end tells the calling level that the sub-call met a ValueEnd, or end of input, where a name
     * was expected, which stops that level's child loop.
     */
    public class Step {
        public Step(boolean end, PmlLexer lexer) {
            bEnd_ = end;
            lexer_ = lexer;
        }

        public void end(boolean end) {
            bEnd_ = end;
        }

        public boolean end() {
            return bEnd_;
        }

        public PmlLexer lexer() {
            return lexer_;
        }

        public boolean bEnd_;
        public PmlLexer lexer_;
    }

    public PmlParserBase(Unit unit, ParsingState state) {
        currUnit_ = unit;
        parsingState_ = state;
    }

    public boolean doParser(String pml) throws CodecException {
        return __doParser(new Step(false, new PmlLexer(pml)));
    }

    public boolean doParser(InStreamInterface iptr) throws CodecException {
        return __doParser(new Step(false, new PmlLexer(iptr)));
    }

    /**
     * Example: a:int(5). The name token is TypeIdentifier "a", which selects ParsingType. The type
     * token is ValueBegin "int". The value token is ValueEnd "5", which gives the string value
     * "5", resets the state to ParsingName and returns true.
     */
    public final boolean __doParser(Step step) throws CodecException {
        PmlLexer lexer = step.lexer();

        // The helper returns true when the name position already ended this step, so nothing more
        // is read.
        if (doParserHelperOne(step, lexer)) {
            return true;
        }

        if (parsingState_.parsingType()) {
            token_ = lexer.getToken();
            if (token_ == null) {
                throw new CodecException("get type token");
            }
            if (token_.flag() != PmlLexer.Flag.ValueBegin) {
                throw new CodecException(
                    "not found value begin tag, token(" + token_.data() + "), name("
                        + currUnit_.name() + ")");
            }

            currUnit_.type(token_.data());
            parsingState_ = ParsingState.ParsingValue;
        }

        if (!parsingState_.parsingValue()) {
            throw new CodecException("passing state should be ParsingValue");
        }

        token_ = lexer.getToken();
        // A null token, meaning input ran out, gives a null value through parseValue. A ValueEnd
        // gives a string value, possibly empty.
        if (token_ == null || token_.flag() == PmlLexer.Flag.ValueEnd) {
            currUnit_.value(parseValue(token_));
            parsingState_ = ParsingState.ParsingName;
            return true;
        }

        // Any other flag means the token was a child's name. For a(b(1)c(2)), the token "b" with
        // ValueBegin turns a into a list, and parsing moves into a new unit named b.
        Unit parent = doParserHelperTwo();

        Step nextLevelStep = new Step(false, lexer);
        while (true) {
            boolean result = __doParser(nextLevelStep);

            if (!result) {
                currUnit_ = parent;
                return false;
            }

            // The closing ')' of the list is read as an empty-named unit with end set, and it is
            // dropped. A named ValueEnd token, such as x in a(b(1) x), is still added as a child.
            if (nextLevelStep.end() && currUnit_.nameIsEmpty()) {
                currUnit_ = null;
            } else {
                parent.add(currUnit_);
            }

            if (nextLevelStep.end()) {
                break;
            }

            // Each completed child leaves parsingState_ at ParsingName, so the next sub-call
            // starts by reading a name into this fresh unit.
            currUnit_ = new Unit();
        }

        currUnit_ = parent;
        return true;
    }

    /**
     * Acts only in ParsingName. A null token at end of input marks the end; a null token before
     * end of input throws. A ':' or '(' after the name selects the next state.
     */
    public final boolean doParserHelperOne(Step step, PmlLexer lexer) throws CodecException {
        if (parsingState_.parsingName()) {
            token_ = lexer.getToken();
            if (token_ == null) {
                if (!lexer.eof()) {
                    throw new CodecException("get name token");
                }
                step.end(true);
                return true;
            }

            currUnit_.name(token_.data());

            step.end(token_.flag() == PmlLexer.Flag.ValueEnd);
            if (step.end()) {
                if (!token_.empty()) {
                    lexer.__unget_char();
                }
                return true;
            }

            if (token_.flag() == PmlLexer.Flag.TypeIdentifier) {
                parsingState_ = ParsingState.ParsingType;

            } else if (token_.flag() == PmlLexer.Flag.ValueBegin) {
                parsingState_ = ParsingState.ParsingValue;

            } else {
                throw new CodecException("invalid token flag");
            }
        }

        return false;
    }

    /**
     * Turns the current unit into a list, starts its first child named by the token just read and
     * returns the list unit so the caller can restore it.
     */
    public final Unit doParserHelperTwo() throws CodecException {
        Unit ret = currUnit_;
        ret.value(new ValueList());
        currUnit_ = new Unit();

        currUnit_.name(token_.data());
        if (token_.flag() == PmlLexer.Flag.TypeIdentifier) {
            parsingState_ = ParsingState.ParsingType;

        } else if (token_.flag() == PmlLexer.Flag.ValueBegin) {
            parsingState_ = ParsingState.ParsingValue;

        } else {
            throw new CodecException("invalid token flag");
        }

        return ret;
    }

    /**
     * A null token gives null. Any other token gives a ValueString, and null or empty data becomes
     * the empty string.
     */
    public static ValueBase parseValue(PmlLexer.Token token) throws CodecException {
        if (token == null) {
            return null;
        }
        String data = token.data();

        if (data != null && data.length() > 0) {
            return new ValueString(data);
        }

        return new ValueString("");
    }

    /**
     * These fields are shared by every recursion level rather than passed down.
     */
    public Unit currUnit_;
    public ParsingState parsingState_;
    public PmlLexer.Token token_;
}
