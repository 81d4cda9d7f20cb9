package com.belrevel.surelive;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class IdCardProto {
    private static abx.g fileDescriptor;
    private static abx.a idCardDescriptor;
    private static acc.g idCardFieldAccessorTable;
    private static abx.a emptyDescriptor;
    private static acc.g emptyFieldAccessorTable;

    static {
        abx.g.a(new String[]{""}, new abx.g[0], new abx.g.a() {
            @Override
            public abz assignDescriptors(abx.g root) {
                IdCardProto.fileDescriptor = root;
                IdCardProto.idCardDescriptor = IdCardProto.getFileDescriptor().e().get(0);
                IdCardProto.idCardFieldAccessorTable = new acc.g(IdCardProto.idCardDescriptor, new String[]{"IdCard", "RealName", "ImageBytes1", "ImageBytes2"});
                IdCardProto.emptyDescriptor = IdCardProto.getFileDescriptor().e().get(1);
                IdCardProto.emptyFieldAccessorTable = new acc.g(IdCardProto.emptyDescriptor, new String[0]);
                return null;
            }
        });
    }

    private IdCardProto() {
    }

    public static void registerAllExtensions(abz registry) {
    }

    public static abx.g getFileDescriptor() {
        return fileDescriptor;
    }

    public interface IdCardOrBuilder extends acn {

        boolean hasIdCard();

        String getIdCard();

        abt getIdCardBytes();

        boolean hasRealName();

        String getRealName();

        abt getRealNameBytes();

        boolean hasImageBytes1();

        abt getImageBytes1();

        boolean hasImageBytes2();

        abt getImageBytes2();
    }

    public interface EmptyOrBuilder extends acn {
    }

    public static final class IdCardMessage extends acc implements IdCardOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int IDCARD_FIELD_NUMBER = 1;
        public static final int REALNAME_FIELD_NUMBER = 2;
        public static final int IMAGEBYTES1_FIELD_NUMBER = 3;
        public static final int IMAGEBYTES2_FIELD_NUMBER = 4;

        public static aco<IdCardMessage> PARSER = new abp<IdCardMessage>() {
            @Override
            public IdCardMessage parsePartialFrom(
                    abu input,
                    aca extensionRegistry)
                    throws acf {
                return new IdCardMessage(input, extensionRegistry);
            }
        };

        @Override
        public aco<IdCardMessage> getParserForType() {
            return PARSER;
        }

        private int bitField0_;
        private Object idCard_;
        private Object realName_;
        private abt imageBytes1_;
        private abt imageBytes2_;

        @Override
        public boolean hasIdCard() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        @Override
        public String getIdCard() {
            Object ref = idCard_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                abt bs = (abt) ref;
                String s = bs.h();
                // cache the decoded string only when the bytes are valid UTF-8
                if (bs.i()) {
                    idCard_ = s;
                }
                return s;
            }
        }

        @Override
        public abt getIdCardBytes() {
            Object ref = idCard_;
            if (ref instanceof String) {
                abt b =
                        abt.a((String) ref);
                idCard_ = b;
                return b;
            } else {
                return (abt) ref;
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
                abt bs = (abt) ref;
                String s = bs.h();
                if (bs.i()) {
                    realName_ = s;
                }
                return s;
            }
        }

        @Override
        public abt getRealNameBytes() {
            Object ref = realName_;
            if (ref instanceof String) {
                abt b =
                        abt.a((String) ref);
                realName_ = b;
                return b;
            } else {
                return (abt) ref;
            }
        }

        @Override
        public boolean hasImageBytes1() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        @Override
        public abt getImageBytes1() {
            return imageBytes1_;
        }

        @Override
        public boolean hasImageBytes2() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        @Override
        public abt getImageBytes2() {
            return imageBytes2_;
        }

        private void initFields() {
            idCard_ = "";
            realName_ = "";
            imageBytes1_ = abt.d;
            imageBytes2_ = abt.d;
        }
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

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
        public void writeTo(abv output)
                throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.a(1, getIdCardBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.a(2, getRealNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.a(3, imageBytes1_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.a(4, imageBytes2_);
            }
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += abv
                        .c(1, getIdCardBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += abv
                        .c(2, getRealNameBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += abv
                        .c(3, imageBytes1_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += abv
                        .c(4, imageBytes2_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            return super.writeReplace();
        }

        public static IdCardMessage parseFrom(
                abt data)
                throws acf {
            return PARSER.parseFrom(data);
        }

        public static IdCardMessage parseFrom(
                abt data,
                aca extensionRegistry)
                throws acf {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IdCardMessage parseFrom(byte[] data)
                throws acf {
            return PARSER.parseFrom(data);
        }

        public static IdCardMessage parseFrom(
                byte[] data,
                aca extensionRegistry)
                throws acf {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static IdCardMessage parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static IdCardMessage parseFrom(
                InputStream input,
                aca extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static IdCardMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static IdCardMessage parseDelimitedFrom(
                InputStream input,
                aca extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static IdCardMessage parseFrom(abu input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static IdCardMessage parseFrom(
                abu input,
                aca extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static IdCardBuilder newBuilder() {
            return IdCardBuilder.create();
        }

        @Override
        public IdCardBuilder newBuilderForType() {
            return newBuilder();
        }

        public static IdCardBuilder newBuilder(IdCardMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public IdCardBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected IdCardBuilder newBuilderForType(
                acc.b parent) {
            IdCardBuilder builder = new IdCardBuilder(parent);
            return builder;
        }

        public static final class IdCardBuilder extends acc.a<IdCardBuilder> implements IdCardOrBuilder {
            public static final abx.a getDescriptor() {
                return idCardDescriptor;
            }

            @Override
            protected acc.g internalGetFieldAccessorTable() {
                return idCardFieldAccessorTable.a(IdCardMessage.class, IdCardBuilder.class);
            }

            private IdCardBuilder() {
                maybeForceBuilderInitialization();
            }

            private IdCardBuilder(acc.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (acc.alwaysUseFieldBuilders) {
                }
            }

            private static IdCardBuilder create() {
                return new IdCardBuilder();
            }

            @Override
            public IdCardBuilder clear() {
                super.clear();
                idCard_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                realName_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                imageBytes1_ = abt.d;
                bitField0_ = (bitField0_ & ~0x00000004);
                imageBytes2_ = abt.d;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            @Override
            public IdCardBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public abx.a getDescriptorForType() {
                return idCardDescriptor;
            }

            @Override
            public IdCardMessage getDefaultInstanceForType() {
                return IdCardMessage.getDefaultInstance();
            }

            @Override
            public IdCardMessage build() {
                IdCardMessage result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public IdCardMessage buildPartial() {
                IdCardMessage result = new IdCardMessage(this);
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
                onBuilt();
                return result;
            }

            @Override
            public IdCardBuilder mergeFrom(ack other) {
                if (other instanceof IdCardMessage) {
                    return mergeFrom((IdCardMessage) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public IdCardBuilder mergeFrom(IdCardMessage other) {
                if (other == IdCardMessage.getDefaultInstance()) return this;
                if (other.hasIdCard()) {
                    bitField0_ |= 0x00000001;
                    idCard_ = other.idCard_;
                    onChanged();
                }
                if (other.hasRealName()) {
                    bitField0_ |= 0x00000002;
                    realName_ = other.realName_;
                    onChanged();
                }
                if (other.hasImageBytes1()) {
                    setImageBytes1(other.getImageBytes1());
                }
                if (other.hasImageBytes2()) {
                    setImageBytes2(other.getImageBytes2());
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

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
            public IdCardBuilder mergeFrom(
                    abu input,
                    aca extensionRegistry)
                    throws IOException {
                IdCardMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (acf e) {
                    parsedMessage = (IdCardMessage) e.a();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private Object idCard_ = "";

            @Override
            public boolean hasIdCard() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            @Override
            public String getIdCard() {
                Object ref = idCard_;
                if (!(ref instanceof String)) {
                    String s = ((abt) ref).h();
                    idCard_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public abt getIdCardBytes() {
                Object ref = idCard_;
                if (ref instanceof String) {
                    abt b =
                            abt.a((String) ref);
                    idCard_ = b;
                    return b;
                } else {
                    return (abt) ref;
                }
            }

            public IdCardBuilder setIdCard(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                idCard_ = value;
                onChanged();
                return this;
            }

            public IdCardBuilder clearIdCard() {
                bitField0_ = (bitField0_ & ~0x00000001);
                idCard_ = getDefaultInstance().getIdCard();
                onChanged();
                return this;
            }

            public IdCardBuilder setIdCardBytes(
                    abt value) {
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
                    String s = ((abt) ref).h();
                    realName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public abt getRealNameBytes() {
                Object ref = realName_;
                if (ref instanceof String) {
                    abt b =
                            abt.a((String) ref);
                    realName_ = b;
                    return b;
                } else {
                    return (abt) ref;
                }
            }

            public IdCardBuilder setRealName(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                realName_ = value;
                onChanged();
                return this;
            }

            public IdCardBuilder clearRealName() {
                bitField0_ = (bitField0_ & ~0x00000002);
                realName_ = getDefaultInstance().getRealName();
                onChanged();
                return this;
            }

            public IdCardBuilder setRealNameBytes(
                    abt value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                realName_ = value;
                onChanged();
                return this;
            }

            private abt imageBytes1_ = abt.d;

            @Override
            public boolean hasImageBytes1() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            @Override
            public abt getImageBytes1() {
                return imageBytes1_;
            }

            public IdCardBuilder setImageBytes1(abt value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                imageBytes1_ = value;
                onChanged();
                return this;
            }

            public IdCardBuilder clearImageBytes1() {
                bitField0_ = (bitField0_ & ~0x00000004);
                imageBytes1_ = getDefaultInstance().getImageBytes1();
                onChanged();
                return this;
            }

            private abt imageBytes2_ = abt.d;

            @Override
            public boolean hasImageBytes2() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            @Override
            public abt getImageBytes2() {
                return imageBytes2_;
            }

            public IdCardBuilder setImageBytes2(abt value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                imageBytes2_ = value;
                onChanged();
                return this;
            }

            public IdCardBuilder clearImageBytes2() {
                bitField0_ = (bitField0_ & ~0x00000008);
                imageBytes2_ = getDefaultInstance().getImageBytes2();
                onChanged();
                return this;
            }
        }

        private static final IdCardMessage defaultInstance;

        static {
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

        private final adc unknownFields;

        private IdCardMessage(acc.a<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private IdCardMessage(boolean noInit) {
            this.unknownFields = adc.b();
        }

        @Override
        public final adc
        getUnknownFields() {
            return unknownFields;
        }

        private IdCardMessage(
                abu input,
                aca extensionRegistry)
                throws acf {
            initFields();
            adc.a unknownFields =
                    adc.a();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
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
                        case 10: {
                            bitField0_ |= 0x00000001;
                            idCard_ = input.l();
                            break;
                        }
                        case 18: {
                            bitField0_ |= 0x00000002;
                            realName_ = input.l();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            imageBytes1_ = input.l();
                            break;
                        }
                        case 34: {
                            bitField0_ |= 0x00000008;
                            imageBytes2_ = input.l();
                            break;
                        }
                    }
                }
            } catch (acf e) {
                throw e.a(this);
            } catch (IOException e) {
                throw new acf(
                        e.getMessage()).a(this);
            } finally {
                this.unknownFields = unknownFields.a();
                makeExtensionsImmutable();
            }
        }

        public static final abx.a getDescriptor() {
            return idCardDescriptor;
        }

        @Override
        protected acc.g internalGetFieldAccessorTable() {
            return idCardFieldAccessorTable.a(IdCardMessage.class, IdCardBuilder.class);
        }
    }

    public static final class EmptyMessage extends acc implements EmptyOrBuilder {
        private static final long serialVersionUID = 0L;

        public static aco<EmptyMessage> PARSER = new abp<EmptyMessage>() {
            @Override
            public EmptyMessage parsePartialFrom(
                    abu input,
                    aca extensionRegistry)
                    throws acf {
                return new EmptyMessage(input, extensionRegistry);
            }
        };

        @Override
        public aco<EmptyMessage> getParserForType() {
            return PARSER;
        }

        private void initFields() {
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) return isInitialized == 1;

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(abv output) throws IOException {
            getSerializedSize();
            getUnknownFields().writeTo(output);
        }

        private int memoizedSerializedSize = -1;

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static EmptyMessage parseFrom(
                abt data)
                throws acf {
            return PARSER.parseFrom(data);
        }

        public static EmptyMessage parseFrom(
                abt data,
                aca extensionRegistry)
                throws acf {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EmptyMessage parseFrom(byte[] data)
                throws acf {
            return PARSER.parseFrom(data);
        }

        public static EmptyMessage parseFrom(
                byte[] data,
                aca extensionRegistry)
                throws acf {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static EmptyMessage parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static EmptyMessage parseFrom(
                InputStream input,
                aca extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static EmptyMessage parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static EmptyMessage parseDelimitedFrom(
                InputStream input,
                aca extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static EmptyMessage parseFrom(abu input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static EmptyMessage parseFrom(
                abu input,
                aca extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static EmptyBuilder newBuilder() {
            return EmptyBuilder.create();
        }

        @Override
        public EmptyBuilder newBuilderForType() {
            return newBuilder();
        }

        public static EmptyBuilder newBuilder(EmptyMessage prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public EmptyBuilder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected EmptyBuilder newBuilderForType(
                acc.b parent) {
            EmptyBuilder builder = new EmptyBuilder(parent);
            return builder;
        }

        public static final class EmptyBuilder extends acc.a<EmptyBuilder> implements EmptyOrBuilder {
            public static final abx.a getDescriptor() {
                return emptyDescriptor;
            }

            @Override
            protected acc.g internalGetFieldAccessorTable() {
                return emptyFieldAccessorTable.a(EmptyMessage.class, EmptyBuilder.class);
            }

            private EmptyBuilder() {
                maybeForceBuilderInitialization();
            }

            private EmptyBuilder(acc.b parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (acc.alwaysUseFieldBuilders) {
                }
            }

            private static EmptyBuilder create() {
                return new EmptyBuilder();
            }

            @Override
            public EmptyBuilder clear() {
                super.clear();
                return this;
            }

            @Override
            public EmptyBuilder clone() {
                return create().mergeFrom(buildPartial());
            }

            @Override
            public abx.a getDescriptorForType() {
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
                EmptyMessage result = new EmptyMessage(this);
                onBuilt();
                return result;
            }

            @Override
            public EmptyBuilder mergeFrom(ack other) {
                if (other instanceof EmptyMessage) {
                    return mergeFrom((EmptyMessage) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public EmptyBuilder mergeFrom(EmptyMessage other) {
                if (other == EmptyMessage.getDefaultInstance()) return this;
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public EmptyBuilder mergeFrom(
                    abu input,
                    aca extensionRegistry)
                    throws IOException {
                EmptyMessage parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (acf e) {
                    parsedMessage = (EmptyMessage) e.a();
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

        private final adc unknownFields;

        private EmptyMessage(acc.a<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private EmptyMessage(boolean noInit) {
            this.unknownFields = adc.b();
        }

        @Override
        public final adc
        getUnknownFields() {
            return unknownFields;
        }

        private EmptyMessage(
                abu input,
                aca extensionRegistry)
                throws acf {
            initFields();
            adc.a unknownFields =
                    adc.a();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.a();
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
            } catch (acf e) {
                throw e.a(this);
            } catch (IOException e) {
                throw new acf(
                        e.getMessage()).a(this);
            } finally {
                this.unknownFields = unknownFields.a();
                makeExtensionsImmutable();
            }
        }

        public static final abx.a getDescriptor() {
            return emptyDescriptor;
        }

        @Override
        protected acc.g internalGetFieldAccessorTable() {
            return emptyFieldAccessorTable.a(EmptyMessage.class, EmptyBuilder.class);
        }
    }
}
