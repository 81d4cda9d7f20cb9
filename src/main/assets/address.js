[
{"name":"北京市","cityList":[{"name":"北京市"}]},
{"name":"上海市","cityList":[{"name":"上海市"}]},
{"name":"广东省","cityList":[{"name":"广州市"},{"name":"深圳市"},{"name":"珠海市"},{"name":"佛山市"}]},
{"name":"浙江省","cityList":[{"name":"杭州市"},{"name":"宁波市"},{"name":"温州市"}]},
{"name":"四川省","cityList":[{"name":"成都市"},{"name":"绵阳市"},{"name":"乐山市"}]},
{"name":"湖北省","cityList":[{"name":"武汉市"},{"name":"宜昌市"},{"name":"襄阳市"}]}
]
