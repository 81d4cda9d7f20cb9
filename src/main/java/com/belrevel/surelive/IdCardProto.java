/*
 * Defines protocol buffer message classes for an ID-card record, with two text fields and two byte
 * fields, and for a message with no fields. It also holds the descriptors that support their
 * reflection. The static initializer builds a file descriptor from serialized descriptor data, and
 * its callback stores the message descriptors and field accessor tables that the message and
 * builder classes read later. Incoming data goes through PARSER, whose private constructor reads
 * tagged fields and sets presence bits, and outgoing data goes through writeTo, which writes only
 * the fields whose bit is set. Builders hold values plus presence bits and copy them into a
 * message in buildPartial, and build also rejects a message that lacks any of the four ID-card
 * fields.
 */
package com.belrevel.surelive;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class IdCardProto {
    /**
     * Set only by the assigner callback below, and read back through getFileDescriptor by that
     * same callback.
     */
    private static Descriptors.FileDescriptor fileDescriptor;
    /**
     * Descriptor for IdCardMessage, taken from index 0 of the file's message types and returned by
     * both IdCardMessage.getDescriptor and its Builder.
     */
    private static Descriptors.Descriptor idCardDescriptor;
    /**
     * Reflection table for IdCardMessage, built from accessor name stems and wired to the concrete
     * classes lazily by ensureFieldAccessorsInitialized.
     */
    private static GeneratedMessage.FieldAccessorTable idCardFieldAccessorTable;
    /**
     * Descriptor for EmptyMessage, taken from index 1 of the file's message types.
     */
    private static Descriptors.Descriptor emptyDescriptor;
    /**
     * Reflection table for EmptyMessage, with an empty name list because the message declares no
     * fields.
     */
    private static GeneratedMessage.FieldAccessorTable emptyFieldAccessorTable;

    static {
        // Builds the file descriptor once, at class initialization, from the serialized descriptor
        // data with no dependency files, then hands the result to the callback.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\014idcard.proto\022\013idcardproto\"[\n\rIdCardMessage\022\016\n\006idCard\030\001 \002(\t\022\020\n\010realName\030\002 \002(\t\022\023\n\013imageBytes1\030\003 \002(\014\022\023\n\013imageBytes2\030\004 \002(\014\"\016\n\014EmptyMessageB$\n\025com.belrevel.sureliveB\013IdCardProto"}, new Descriptors.FileDescriptor[0], new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                // Must come first, because the next lines read the descriptor back through
                // getFileDescriptor and would see null otherwise.
                IdCardProto.fileDescriptor = root;
                IdCardProto.idCardDescriptor = IdCardProto.getFileDescriptor().getMessageTypes().get(0);
                // The name stems are matched to the getX, setX, hasX and clearX methods by
                // reflection, in field order, so renaming an accessor without changing this list
                // breaks reflective access.
                IdCardProto.idCardFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(IdCardProto.idCardDescriptor, new String[]{"IdCard", "RealName", "ImageBytes1", "ImageBytes2"});
                IdCardProto.emptyDescriptor = IdCardProto.getFileDescriptor().getMessageTypes().get(1);
                IdCardProto.emptyFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(IdCardProto.emptyDescriptor, new String[0]);
                // Returning null tells the descriptor builder that no extension registry is
                // needed.
                return null;
            }
        });
    }

    private IdCardProto() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    /**
     * Returns the descriptor stored by the static initializer, which runs before any outside
     * caller can reach this method.
     */
    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    /**
     * Read-only view shared by IdCardMessage and its Builder, so code can inspect either one
     * without knowing which it holds.
     */
    public interface IdCardOrBuilder extends MessageOrBuilder {

        boolean hasIdCard();

        String getIdCard();

        /**
         * Byte view of the same field that getIdCard returns as a String; both views read one
         * shared slot that may hold either form.
         */
        ByteString getIdCardBytes();

        boolean hasRealName();

        String getRealName();

        ByteString getRealNameBytes();

        boolean hasImageBytes1();

        ByteString getImageBytes1();

        boolean hasImageBytes2();

        ByteString getImageBytes2();
    }

    /**
     * Marker view shared by EmptyMessage and its Builder; it adds nothing to MessageOrBuilder.
     */
    public interface EmptyOrBuilder extends MessageOrBuilder {
    }

    /**
     * Wire-format message with four fields, each tracked by a presence bit, and parsed from bytes
     * or assembled by its Builder.
     */
    public static final class IdCardMessage extends GeneratedMessage implements IdCardOrBuilder {
        private static final long serialVersionUID = 0L;
        /**
         * Field numbers used on the wire; combined with wire type 2 (length-delimited) they give
         * the tags 10, 18, 26 and 34 matched in the parsing constructor, for example 1 << 3 | 2 =
         * 10.
         */
        public static final int IDCARD_FIELD_NUMBER = 1;
        public static final int REALNAME_FIELD_NUMBER = 2;
        public static final int IMAGEBYTES1_FIELD_NUMBER = 3;
        public static final int IMAGEBYTES2_FIELD_NUMBER = 4;

        /**
         * Creates messages through the parsing constructor; the parseFrom overloads of
         * AbstractParser then check isInitialized and throw if a field is missing, while
         * parsePartialFrom skips that check.
         */
        public static Parser<IdCardMessage> PARSER = new AbstractParser<IdCardMessage>() {
            @Override
            public IdCardMessage parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new IdCardMessage(input, extensionRegistry);
            }
        };

        @Override
        public Parser<IdCardMessage> getParserForType() {
            return PARSER;
        }

        /**
         * Presence bits: 0x1 idCard, 0x2 realName, 0x4 imageBytes1, 0x8 imageBytes2. They are kept
         * apart from the values because a field explicitly set to "" or empty bytes looks the same
         * as an unset default.
         */
        private int bitField0_;
        /**
         * Holds either a String or a ByteString. Parsing stores the ByteString, and the getters
         * convert it on demand and cache the result here.
         */
        private Object idCard_;
        private Object realName_;
        private ByteString imageBytes1_;
        private ByteString imageBytes2_;

        @Override
        public boolean hasIdCard() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public String getIdCard() {
            // Reads the field into a local once, so the type test and the cast act on the same
            // object even if another getter swaps the cached form meanwhile.
            Object ref = idCard_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                // toStringUtf8 replaces malformed sequences, so for invalid input the ByteString
                // is kept in the slot and writeTo can still emit the original bytes unchanged.
                String s = bs.toStringUtf8();
                // cache the decoded string only when the bytes are valid UTF-8
                if (bs.isValidUtf8()) {
                    idCard_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getIdCardBytes() {
            Object ref = idCard_;
            if (ref instanceof String) {
                // Encodes the String as UTF-8 and caches the bytes, so writeTo and
                // getSerializedSize do not encode again on each call.
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                idCard_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasRealName() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        @Override
        public String getRealName() {
            Object ref = realName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    realName_ = s;
                }
                return s;
            }
        }

        @Override
        public ByteString getRealNameBytes() {
            Object ref = realName_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                realName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public boolean hasImageBytes1() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public ByteString getImageBytes1() {
            return imageBytes1_;
        }

        @Override
        public boolean hasImageBytes2() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public ByteString getImageBytes2() {
            return imageBytes2_;
        }

        /**
         * Sets the field defaults: empty string for the text fields and ByteString.EMPTY for the
         * byte fields. The parsing constructor and the default instance rely on this before
         * reading any field.
         */
        private void initFields() {
            idCard_ = "";
            realName_ = "";
            imageBytes1_ = ByteString.EMPTY;
            imageBytes2_ = ByteString.EMPTY;
        }
        /**
         * Memo for isInitialized: -1 not yet computed, 0 false, 1 true.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // Any of the four presence bits being clear makes the message incomplete. The first
            // missing field caches false and stops the check.
            if (!hasIdCard()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasRealName()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasImageBytes1()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasImageBytes2()) {
                memoizedIsInitialized = 0;
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fills memoizedSerializedSize before writing, so later size queries, such as for a
            // length prefix, reuse the cached value.
            getSerializedSize();
            // Writes only fields whose presence bit is set, in ascending field-number order. An
            // unset field contributes nothing even though its getter returns a default.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdCardBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getRealNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, imageBytes1_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, imageBytes2_);
            }
            // Re-emits fields this schema does not recognize after the known ones, so unknown data
            // survives a parse-and-write round trip.
            getUnknownFields().writeTo(output);
        }

        /**
         * Cached byte count, -1 until first computed. For example, with only idCard set to "AB",
         * computeBytesSize gives 1 tag byte + 1 length byte + 2 data bytes = 4.
         */
        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream
                        .computeBytesSize(1, getIdCardBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeBytesSize(2, getRealNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeBytesSize(3, imageBytes1_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeBytesSize(4, imageBytes2_);
            }
            // Adds the bytes of the unknown fields, matching what writeTo emits after the known
            // fields.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Every parseFrom overload delegates to PARSER, which reads the whole input and throws
         * InvalidProtocolBufferException if the bytes are malformed or any of the four fields is
         * missing.
         */
        public static IdCardMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IdCardMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IdCardMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static IdCardMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IdCardMessage parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static IdCardMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes. If the stream is already
         * at its end, the library returns null instead of throwing.
         */
        public static IdCardMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static IdCardMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static IdCardMessage parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static IdCardMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(IdCardMessage prototype) {
            // Copies only the fields that the prototype marks as present, plus its unknown fields,
            // into a fresh builder.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Used when this message is nested in another builder; the parent is notified when this
         * builder changes.
         */
        @Override
        protected Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Mutable assembly area for IdCardMessage. Setters record values and presence bits, and
         * buildPartial or build copies them into a new message.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements IdCardOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return idCardDescriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                // Resolves the reflective accessors against the message and builder classes on
                // first use.
                return idCardFieldAccessorTable.ensureFieldAccessorsInitialized(IdCardMessage.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets each value to its default and clears its presence bit, so every has method
             * returns false afterwards.
             */
            @Override
            public Builder clear() {
                super.clear();
                idCard_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                realName_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                imageBytes1_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000004);
                imageBytes2_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            @Override
            public Builder clone() {
                // Goes through buildPartial, not build, so a builder with missing fields can still
                // be cloned without an exception.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return idCardDescriptor;
            }

            @Override
            public IdCardMessage getDefaultInstanceForType() {
                return IdCardMessage.getDefaultInstance();
            }

            @Override
            public IdCardMessage build() {
                // Throws the library's unchecked UninitializedMessageException when any of the
                // four fields lacks its presence bit.
                IdCardMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public IdCardMessage buildPartial() {
                // The message constructor copies this builder's unknown fields; the known fields
                // are copied below.
                IdCardMessage result = new IdCardMessage(this);
                // Presence bits map one to one from builder to message. The values are copied
                // whatever their bit says, so an unset field carries its default into the message.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.idCard_ = idCard_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.realName_ = realName_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.imageBytes1_ = imageBytes1_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.imageBytes2_ = imageBytes2_;
                result.bitField0_ = to_bitField0_;
                // Tells the base builder that a message was produced from its current state.
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Uses the typed merge for IdCardMessage and falls back to the descriptor-driven
                // generic merge for other message types.
                if (other instanceof IdCardMessage) {
                    return mergeFrom((IdCardMessage) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(IdCardMessage other) {
                // The default instance has no presence bits and no unknown fields, so merging it
                // would change nothing.
                if (other == IdCardMessage.getDefaultInstance()) return this;
                if (other.hasIdCard()) {
                    bitField0_ |= 0x00000001;
                    // Copies the raw slot, String or ByteString, so no decoding happens. A field
                    // present in other replaces the value held here.
                    idCard_ = other.idCard_;
                    onChanged();
                }
                if (other.hasRealName()) {
                    bitField0_ |= 0x00000002;
                    realName_ = other.realName_;
                    onChanged();
                }
                if (other.hasImageBytes1()) {
                    // Goes through the setter, which also sets the presence bit and calls
                    // onChanged.
                    setImageBytes1(other.getImageBytes1());
                }
                if (other.hasImageBytes2()) {
                    setImageBytes2(other.getImageBytes2());
                }
                // Combines the other message's unknown fields with those already in this builder.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            /**
             * Not memoized like the message version, because the builder's fields can change
             * between calls.
             */
            @Override
            public final boolean isInitialized() {
                if (!hasIdCard()) {

                    return false;
                }
                if (!hasRealName()) {

                    return false;
                }
                if (!hasImageBytes1()) {

                    return false;
                }
                if (!hasImageBytes2()) {

                    return false;
                }
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // On a parse error, the partly read message attached to the exception is still
                // merged in the finally block before the exception propagates, so fields read
                // before the failure are kept.
                IdCardMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (IdCardMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Same bit layout as the message's bitField0_, which buildPartial relies on when
             * copying the bits.
             */
            private int bitField0_;

            private Object idCard_ = "";

            @Override
            public boolean hasIdCard() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public String getIdCard() {
                Object ref = idCard_;
                // Decodes the stored bytes once and keeps the String in the slot, so later calls
                // return it directly.
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    idCard_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getIdCardBytes() {
                Object ref = idCard_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    idCard_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Rejects null, marks the field present and calls onChanged so a parent builder sees
             * the change.
             */
            public Builder setIdCard(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                idCard_ = value;
                onChanged();
                return this;
            }

            public Builder clearIdCard() {
                bitField0_ = (bitField0_ & ~0x00000001);
                // Restores the default instance's value, the empty string set by initFields, and
                // clears the presence bit.
                idCard_ = getDefaultInstance().getIdCard();
                onChanged();
                return this;
            }

            /**
             * Stores the bytes without checking that they are valid UTF-8; they are decoded only
             * when getIdCard is called.
             */
            public Builder setIdCardBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                idCard_ = value;
                onChanged();
                return this;
            }

            private Object realName_ = "";

            @Override
            public boolean hasRealName() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            @Override
            public String getRealName() {
                Object ref = realName_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    realName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getRealNameBytes() {
                Object ref = realName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    realName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Same contract as setIdCard: null is rejected and bit 0x2 is set.
             */
            public Builder setRealName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                realName_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x2 and restores the empty-string default.
             */
            public Builder clearRealName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                realName_ = getDefaultInstance().getRealName();
                onChanged();
                return this;
            }

            /**
             * Stores raw bytes for realName without UTF-8 checking.
             */
            public Builder setRealNameBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                realName_ = value;
                onChanged();
                return this;
            }

            /**
             * Defaults to empty bytes until setImageBytes1 or a merge assigns a value and sets bit
             * 0x4.
             */
            private ByteString imageBytes1_ = ByteString.EMPTY;

            @Override
            public boolean hasImageBytes1() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public ByteString getImageBytes1() {
                return imageBytes1_;
            }

            /**
             * Rejects null, sets bit 0x4 and notifies any parent builder.
             */
            public Builder setImageBytes1(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                imageBytes1_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x4 and restores ByteString.EMPTY from the default instance.
             */
            public Builder clearImageBytes1() {
                bitField0_ = (bitField0_ & ~0x00000004);
                imageBytes1_ = getDefaultInstance().getImageBytes1();
                onChanged();
                return this;
            }

            /**
             * Defaults to empty bytes until set, and is tracked by bit 0x8.
             */
            private ByteString imageBytes2_ = ByteString.EMPTY;

            @Override
            public boolean hasImageBytes2() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            @Override
            public ByteString getImageBytes2() {
                return imageBytes2_;
            }

            /**
             * Rejects null, sets bit 0x8 and notifies any parent builder.
             */
            public Builder setImageBytes2(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                imageBytes2_ = value;
                onChanged();
                return this;
            }

            /**
             * Clears bit 0x8 and restores ByteString.EMPTY.
             */
            public Builder clearImageBytes2() {
                bitField0_ = (bitField0_ & ~0x00000008);
                imageBytes2_ = getDefaultInstance().getImageBytes2();
                onChanged();
                return this;
            }
        }

        /**
         * Shared instance with no presence bits. It is returned by getDefaultInstance and compared
         * by identity in mergeFrom.
         */
        private static final IdCardMessage defaultInstance;

        static {
            // The noInit constructor skips parsing and leaves the fields null. initFields must
            // follow, because a getter on a null slot would cast null to ByteString and fail when
            // decoding it.
            defaultInstance = new IdCardMessage(true);
            defaultInstance.initFields();
        }

        public static IdCardMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public IdCardMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Set exactly once by each constructor: empty for the default instance, taken from the
         * builder, or collected while parsing.
         */
        private final UnknownFieldSet unknownFields;

        /**
         * Takes the unknown fields the builder gathered; buildPartial copies the known fields
         * after this returns.
         */
        private IdCardMessage(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private IdCardMessage(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return unknownFields;
        }

        /**
         * Reads tags until readTag returns 0 at end of input. Each known tag sets its presence bit
         * and stores the raw bytes, so a repeated field keeps its last occurrence. Any other tag
         * goes to the unknown-field set.
         */
        private IdCardMessage(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField returns false on an end-group tag, which also ends
                            // the loop.
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            bitField0_ |= 0x00000001;
                            // Stored as a ByteString; getIdCard decodes it on first read.
                            idCard_ = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            realName_ = input.readBytes();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            // Field 3 gives tag 3 << 3 | 2 = 26, and its bytes are stored as read.
                            imageBytes1_ = input.readBytes();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            imageBytes2_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message, so Builder.mergeFrom can recover the fields
                // read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps any other I/O failure in the protobuf exception type so callers need to
                // handle only one kind.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even an unfinished message has a usable
                // unknown-field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return idCardDescriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Resolves the reflective accessors on first use, shared with the Builder's table.
            return idCardFieldAccessorTable.ensureFieldAccessorsInitialized(IdCardMessage.class, Builder.class);
        }
    }

    /**
     * Message with no declared fields. Its only content is whatever unknown fields were parsed
     * into it, which it carries and writes back out.
     */
    public static final class EmptyMessage extends GeneratedMessage implements EmptyOrBuilder {
        private static final long serialVersionUID = 0L;

        public static Parser<EmptyMessage> PARSER = new AbstractParser<EmptyMessage>() {
            @Override
            public EmptyMessage parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new EmptyMessage(input, extensionRegistry);
            }
        };

        @Override
        public Parser<EmptyMessage> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            // With no fields to require, the check succeeds and caches true on its first call.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            // Emits only unknown fields, so an instance with none writes zero bytes.
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // The size is just that of the unknown fields, which is 0 for the default instance.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static EmptyMessage parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EmptyMessage parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EmptyMessage parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static EmptyMessage parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EmptyMessage parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static EmptyMessage parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static EmptyMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static EmptyMessage parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static EmptyMessage parseFrom(CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static EmptyMessage parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(EmptyMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Builder with nothing to set; it only collects unknown fields through merges.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements EmptyOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return emptyDescriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return emptyFieldAccessorTable.ensureFieldAccessorsInitialized(EmptyMessage.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            @Override
            public Builder clear() {
                super.clear();
                return this;
            }

            @Override
            public Builder clone() {
                // Copies the built state into a fresh builder; with no fields this carries only
                // the unknown fields.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return emptyDescriptor;
            }

            @Override
            public EmptyMessage getDefaultInstanceForType() {
                return EmptyMessage.getDefaultInstance();
            }

            @Override
            public EmptyMessage build() {
                EmptyMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public EmptyMessage buildPartial() {
                // The constructor copies the builder's unknown fields, which are the only state to
                // transfer.
                EmptyMessage result = new EmptyMessage(this);
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof EmptyMessage) {
                    return mergeFrom((EmptyMessage) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(EmptyMessage other) {
                // Skips the default instance by identity; any other instance contributes only its
                // unknown fields.
                if (other == EmptyMessage.getDefaultInstance()) return this;
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Nothing can be missing, so the builder is complete in every state.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // As in the ID-card builder, a partly parsed message is merged before the parse
                // error propagates.
                EmptyMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (EmptyMessage) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
        }

        private static final EmptyMessage defaultInstance;

        static {
            // Created without parsing. initFields has nothing to set here but is kept for the same
            // order as the ID-card default instance.
            defaultInstance = new EmptyMessage(true);
            defaultInstance.initFields();
        }

        public static EmptyMessage getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public EmptyMessage getDefaultInstanceForType() {
            return defaultInstance;
        }

        private final UnknownFieldSet unknownFields;

        private EmptyMessage(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private EmptyMessage(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return unknownFields;
        }

        /**
         * Every nonzero tag is passed to parseUnknownField, because this message matches no tags
         * of its own.
         */
        private EmptyMessage(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the unknown fields read so far through the unfinished message.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Assigned in finally so the unfinished message attached to an exception still
                // holds the unknown fields read before the error.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return emptyDescriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return emptyFieldAccessorTable.ensureFieldAccessorsInitialized(EmptyMessage.class, Builder.class);
        }
    }
}
